package com.google.firebase.inappmessaging.model

/**
 * Stand-in (see com.google.firebase.inappmessaging.FirebaseInAppMessaging): a shown message and its campaign.
 */
class InAppMessage(private val campaignMetadata: CampaignMetadata?) {
    fun getCampaignMetadata(): CampaignMetadata? = campaignMetadata
}

/** Stand-in: the campaign a message belongs to. */
class CampaignMetadata(private val campaignId: String) {
    fun getCampaignId(): String = campaignId
}

/** Stand-in: the button or link of a message that was clicked. */
class Action(private val actionUrl: String?) {
    fun getActionUrl(): String? = actionUrl
}
