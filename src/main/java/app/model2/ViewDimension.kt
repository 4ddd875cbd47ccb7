/*
 * Pair of width and height; width is fixed, while height may change after construction.
 */
package app.model2

class ViewDimension(val width: Int, var height: Int) {

    override fun toString(): String {
        return "ViewDimension(width=$width, height=$height)"
    }
}
