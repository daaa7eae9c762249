/*
 * Adds nothing to FormAdapter; the rows render exactly as FormAdapter renders them.
 */
package com.cyvavan.app.features.changepassword.list

import com.cyvavan.app.features.myprofile.list.form.FormAdapter

class ChangePasswordAdapter : FormAdapter()
