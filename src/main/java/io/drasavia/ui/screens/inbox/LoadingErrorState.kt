/*
 * Reports a loading failure as a UiEvent, with an optional message.
 */
package io.drasavia.ui.screens.inbox

// 定义错误状态数据类
data class LoadingErrorState(
    val errorMessage: String?
) : UiEvent {
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
