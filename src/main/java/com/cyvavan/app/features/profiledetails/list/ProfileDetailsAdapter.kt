/*
 * The shared form adapter reused unchanged; every row type comes from FormAdapter.
 */
package com.cyvavan.app.features.profiledetails.list

import com.cyvavan.app.features.myprofile.list.form.FormAdapter

class ProfileDetailsAdapter : FormAdapter()
