package xa

/** retrofit2.HttpException under its R8 name. */
typealias r_2 = retrofit2.HttpException
