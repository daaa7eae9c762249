/*
 * Fills string resources with numbers through String.format. pluralize uses the singular resource
 * only when the count is exactly 1. pluralizeWithTitle adds a leading ", " when the title is not
 * empty, so a count of 3 gives ", " followed by the plural text.
 */
package app.time

import android.content.Context

fun Context.formatTwoNumbers(res: Int, number: Int, numberTwo: Int) = getString(res).format(number, numberTwo)

fun Context.formatNumber(res: Int, number: Int) = getString(res).format(number)

fun pluralize(ctx: Context, singular: Int, plural: Int, count: Int) = if (count == 1) {
    ctx.formatNumber(singular, count)
} else {
    ctx.formatNumber(plural, count)
}

fun pluralizeWithTitle(title: String, ctx: Context, singular: Int, plural: Int, count: Int) =
    if (title.isNotEmpty()) prefixedPlural(ctx, singular, plural, count) else pluralize(ctx, singular, plural, count)

fun prefixedPlural(ctx: Context, singular: Int, plural: Int, count: Int) = ", " + pluralize(ctx, singular, plural, count)
