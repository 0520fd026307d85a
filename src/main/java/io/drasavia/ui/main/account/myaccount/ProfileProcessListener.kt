/*
 * Callback interface with two no-argument, no-result methods: addImage and deleteImage.
 */
package io.drasavia.ui.main.account.myaccount

interface ProfileProcessListener {

    fun addImage()

    fun deleteImage()

}
