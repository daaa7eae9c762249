/*
 * Adds nothing to FormAdapter; the rows render as FormAdapter renders them.
 */
package com.cyvavan.app.features.companydetails.list

import com.cyvavan.app.features.myprofile.list.form.FormAdapter

class CompanyDetailsAdapter : FormAdapter()
