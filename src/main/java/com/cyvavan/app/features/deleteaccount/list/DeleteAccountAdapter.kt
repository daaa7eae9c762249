/*
 * The delete-account list uses the form adapter unchanged.
 */
package com.cyvavan.app.features.deleteaccount.list

import com.cyvavan.app.features.myprofile.list.form.FormAdapter

class DeleteAccountAdapter : FormAdapter()
