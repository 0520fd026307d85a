/*
 * Holds the address of one ad image as an immutable value.
 */
package app.ads

data class AdImagesData(
    val imgUrl : String
)
