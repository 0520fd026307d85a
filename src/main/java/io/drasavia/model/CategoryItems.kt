package io.drasavia.model

data class CategoryItems(
    var contentIssuesLabels: List<String>?,
    var contentIssuesCodes: List<String>?,
    var deleteAccountLabels: List<String>?,
    var deleteAccountCodes: List<String>?,
    var inquiryLabels: List<String>?,
    var inquiryCodes: List<String>?,
) {
    fun getContentIssuesCode(index: Int): String = contentIssuesCodes?.getOrNull(index) ?: ""
}
