package H6

typealias SocialSignInType = app.account.SocialSignInType
typealias SocialSignInData = app.account.SocialSignInData
