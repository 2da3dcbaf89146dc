// Stand-in for the maker's analytics library class za.co.immedia.android.analytics.AnalyticsTracker,
// which no package registry here serves. It is NOT the real library: it is written from the app's
// calls only. Each screen or event is passed on to the Google Analytics tracker (as a hit map via
// Tracker.send) and, when there is one, to the Matomo tracker (via Tracker.track); both stand-in
// trackers keep the hits in memory and log them.
package za.co.immedia.android.analytics

import android.content.Context
import com.google.android.gms.analytics.Tracker

class AnalyticsTracker private constructor(
    private val gaTracker: Tracker,
    private val matomoTracker: org.matomo.sdk.Tracker?,
    context: Context
) {

    private val appContext: Context = context.applicationContext ?: context

    companion object {
        /** Creates the tracker that fans every screen and event out to both trackers. */
        fun init(gaTracker: Tracker, matomoTracker: org.matomo.sdk.Tracker?, context: Context): AnalyticsTracker =
            AnalyticsTracker(gaTracker, matomoTracker, context)

        private const val CATEGORY_AUDIO = "Audio"
        private const val CATEGORY_BUSINESS = "Business"
        private const val CATEGORY_CAMPAIGN = "Campaign"
        private const val CATEGORY_CHAT = "Chat"
        private const val CATEGORY_MEDIA = "Media"
        private const val CATEGORY_ONBOARDING = "Onboarding"
        private const val CATEGORY_PROFILE = "Profile"
        private const val CATEGORY_SERVICE_DIRECTORY = "Service Directory"
        private const val CATEGORY_SHARE = "Share"
        private const val CATEGORY_VIDEO = "Video"
    }

    // ---- screens ----

    fun sendScreen(screenName: String?) = screen(screenName)

    fun sendFirebaseScreenView(screenName: String?) = screen(screenName)

    fun sendScreenSearch() = screen("Search")

    fun sendScreenLogin() = screen("Login")

    fun sendScreenRegistration() = screen("Registration")

    fun sendScreenProfile() = screen("Profile")

    fun sendScreenCampaign() = screen("Campaign")

    fun sendScreenChat(groupName: String?) =
        screen(if (groupName.isNullOrEmpty()) "Chat" else "Chat - $groupName")

    fun sendScreenOnboardingConnectLogin() = screen("Onboarding Connect - Login")

    fun sendScreenOnboardingConnectRegister() = screen("Onboarding Connect - Register")

    fun sendScreenOnboardingConnectProfile() = screen("Onboarding Connect - Profile")

    fun sendScreenOnboardingFeature(featureName: String?) =
        screen(if (featureName.isNullOrEmpty()) "Onboarding Feature" else "Onboarding Feature - $featureName")

    // ---- audio ----

    fun sendEventAudioLiveStart() = event(CATEGORY_AUDIO, "Live Start")

    fun sendEventAudioLiveStop() = event(CATEGORY_AUDIO, "Live Stop")

    fun sendEventAudioReconnect() = event(CATEGORY_AUDIO, "Reconnect")

    fun sendEventAudioRewindStart(url: String?) = event(CATEGORY_AUDIO, "Rewind Start", url)

    fun sendEventAudioRewindEnd(url: String?) = event(CATEGORY_AUDIO, "Rewind End", url)

    fun sendEventShare(url: String?) = event(CATEGORY_SHARE, "Share", url)

    fun sendEventShareAudioRewindOut() = event(CATEGORY_SHARE, "Audio Rewind Out")

    /**
     * Media progress, e.g. a live stream, podcast or advert being played. All values are passed
     * on as given (nulls are left out of the hit).
     */
    fun sendEventCustomMediaTracking(
        mediaId: String?,
        pageName: String?,
        url: String?,
        mediaType: String?,
        playerName: String?,
        duration: String?,
        timeElapsed: String?,
        completed: String?
    ) {
        val media = linkedMapOf(
            "media_id" to mediaId,
            "page_name" to pageName,
            "url" to url,
            "media_type" to mediaType,
            "player_name" to playerName,
            "duration" to duration,
            "time_elapsed" to timeElapsed,
            "completed" to completed
        )
        event(CATEGORY_MEDIA, playerName ?: "Media", pageName, media)
    }

    // ---- video ----

    fun sendEventVideoClicked(url: String?) = event(CATEGORY_VIDEO, "Clicked", url)

    // ---- chat ----

    fun sendEventChatText() = event(CATEGORY_CHAT, "Text")

    fun sendEventChatImage() = event(CATEGORY_CHAT, "Image")

    fun sendEventChatVideo() = event(CATEGORY_CHAT, "Video")

    fun sendEventChatAudio() = event(CATEGORY_CHAT, "Audio")

    fun sendEventChatFile() = event(CATEGORY_CHAT, "File")

    fun sendEventChatDelete(messageId: String?) = event(CATEGORY_CHAT, "Delete", messageId)

    fun sendEventChatForward(messageId: String?) = event(CATEGORY_CHAT, "Forward", messageId)

    fun sendEventChatReply(messageId: String?) = event(CATEGORY_CHAT, "Reply", messageId)

    // ---- onboarding / account ----

    fun sendEventOnboardingShow() = event(CATEGORY_ONBOARDING, "Show")

    fun sendEventOnboardingSkip() = event(CATEGORY_ONBOARDING, "Skip")

    fun sendEventOnboardingSkipFeatures() = event(CATEGORY_ONBOARDING, "Skip Features")

    fun sendEventOnboardingCompleteFeatures() = event(CATEGORY_ONBOARDING, "Complete Features")

    fun sendEventOnboardingSkipConnect() = event(CATEGORY_ONBOARDING, "Skip Connect")

    fun sendEventOnboardingCompleteConnect() = event(CATEGORY_ONBOARDING, "Complete Connect")

    fun sendEventTerms() = event(CATEGORY_ONBOARDING, "Terms")

    fun sendEventLogout() = event(CATEGORY_PROFILE, "Logout")

    // ---- campaigns ----

    fun sendEventCampaignShow(campaignId: String?) = event(CATEGORY_CAMPAIGN, "Show", campaignId)

    fun sendEventCampaignAction(actionId: String?) = event(CATEGORY_CAMPAIGN, "Action", actionId)

    fun sendEventCampaignDismissButton() = event(CATEGORY_CAMPAIGN, "Dismiss Button")

    fun sendEventPhone(number: String?) = event(CATEGORY_CAMPAIGN, "Phone", number)

    // ---- service directory ----

    fun sendEventServiceDirectoryShowDetail(businessName: String?) =
        event(CATEGORY_SERVICE_DIRECTORY, "Show Detail", businessName)

    fun sendEventBusinessEmail(businessName: String?) = event(CATEGORY_BUSINESS, "Email", businessName)

    fun sendEventBusinessCall(businessName: String?) = event(CATEGORY_BUSINESS, "Call", businessName)

    fun sendEventBusinessLike(businessName: String?) = event(CATEGORY_BUSINESS, "Like", businessName)

    fun sendEventBusinessShare(businessName: String?) = event(CATEGORY_BUSINESS, "Share", businessName)

    // ---- fan-out ----

    /** A screen view: GA "&t"=screenview, "&cd"=name; Matomo "action_name" and "url". */
    private fun screen(screenName: String?) {
        val name = screenName ?: ""
        gaTracker.send(mapOf("&t" to "screenview", "&cd" to name))
        matomoTracker?.track(
            mapOf("action_name" to name, "url" to "app://${appContext.packageName}/${name.replace(' ', '_')}")
        )
    }

    /**
     * An event: GA "&t"=event, "&ec"/"&ea"/"&el" (label only when not null); Matomo "e_c"/"e_a"/
     * "e_n". Extra non-null values are added to both hits under their own keys.
     */
    private fun event(
        category: String,
        action: String,
        label: String? = null,
        extras: Map<String, String?> = emptyMap()
    ) {
        val ga = linkedMapOf("&t" to "event", "&ec" to category, "&ea" to action)
        val matomo = linkedMapOf("e_c" to category, "e_a" to action)
        if (label != null) {
            ga["&el"] = label
            matomo["e_n"] = label
        }
        for ((key, value) in extras) {
            if (value != null) {
                ga[key] = value
                matomo[key] = value
            }
        }
        gaTracker.send(ga)
        matomoTracker?.track(matomo)
    }
}
