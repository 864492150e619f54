/*
 * Plain holder for a category's id, name and mutable selection flag.
 */
package co.solbevex.app.model

data class Category(
    val id: String,
    val name: String,
    var isSelected: Boolean = false,
)
