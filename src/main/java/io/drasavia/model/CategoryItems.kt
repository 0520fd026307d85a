package io.drasavia.model

/**
 * The choice lists the server hands out for inquiries, reports and account deletion. Each labels
 * list pairs by position with its codes list.
 */
data class CategoryItems(
    var inquiryLabels: List<String>?,
    var inquiryCodes: List<String>?,
    var contentIssuesLabels: List<String>?,
    var contentIssues: List<CategoryItem>?,
    var commentIssues: List<CategoryItem>?,
    var deleteAccountLabels: List<String>?,
    var deleteAccountCodes: List<String>?
) {
    /**
     * The code of the content issue at [index] of contentIssuesLabels; empty when there is none.
     */
    fun getContentIssuesCode(index: Int): String = contentIssues?.getOrNull(index)?.code.orEmpty()
}
