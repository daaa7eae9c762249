/*
 * Thin pass-through to the person-data service. Both suspend calls forward the API key and data
 * unchanged, and any network exception reaches the caller.
 */
package com.cyvavan.app.features.persondata.api.repository

import com.cyvavan.app.features.persondata.api.services.PersonDataService

class PersonDataRepository(private val service: PersonDataService) {

    suspend fun getPersonData(apiKey: String): PersonDataService.PersonData = service.getPersonData(apiKey)

    suspend fun savePersonData(apiKey: String, personData: PersonDataService.PersonData): PersonDataService.SaveResponse =
        service.savePersonData(apiKey, personData)
}
