/*
 * Builds a chat-style message bubble for content moderation screens from an inflated layout. It
 * shows a username row with an avatar and a trusted badge, a message text, and an attachment icon
 * with an optional thumbnail. Callers fill each part through separate setters, and setUsername
 * also reveals the username row. setMessage writes the text first, then lets the first
 * attachment's default label overwrite it. Views are looked up by id on every call rather than
 * cached.
 */
package za.co.immedia.alchemy.ui.contentmoderation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiTextView

import com.bumptech.glide.Glide

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.models.chat.Attachment
import za.co.immedia.alchemy.models.chat.UrlPreviewData
import za.co.immedia.alchemy.ui.RoundedImageView
import za.co.immedia.alchemy.viewholder.chat.ProfileHelper
import za.co.immedia.alchemy.viewholder.chat.ReplyHelper

/**
 * Custom view for use in content moderation chat viewholders
 */
class CmMessageBubble@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the layout's children directly to this ConstraintLayout, which is why every
        // setter below can find views by id on itself.
        inflate(context, R.layout.cm_message_bubble, this)
    }

    fun setUsername(username: String, avatarUrl: String?) {
        findViewById<View>(R.id.usernameLayout).visibility = View.VISIBLE
        // Uses an id from a different R class, looked up inside usernameLayout; if that id is
        // absent there, the cast to TextView throws.
        val usernameView = findViewById<View>(R.id.usernameLayout).findViewById<View>(za.co.immedia.fabrik.immedia.R.id.list_item_chat_username_text_view) as TextView
        usernameView.text = username
        setAvatar(username, avatarUrl)
    }



    fun setTrustedStatus(isTrusted: Boolean) {
        val usernameView = findViewById<View>(R.id.usernameLayout).findViewById<View>(R.id.list_item_chat_trusted_user_icon_image) as ImageView
        // GONE rather than INVISIBLE, so the badge takes no space when the user is not trusted.
        usernameView.visibility = if (isTrusted) View.VISIBLE else View.GONE
    }



    private fun setAvatar(username: String, avatarUrl: String?) {
        val avatarImageView = findViewById<View>(R.id.usernameLayout).findViewById<RoundedImageView>(R.id.avatar_image_view)
        val avatarTextView = findViewById<View>(R.id.usernameLayout).findViewById<TextView>(R.id.avatar_text_view)
        val loadingIndicator = findViewById<View>(R.id.usernameLayout).findViewById<ProgressBar>(R.id.profile_avatar_loading_indicator)

        val profileHelper = ProfileHelper(avatarImageView, avatarTextView)

        when {
            // A null or empty URL falls through to a text avatar built from the username; only a
            // non-empty URL takes the image path, which also drives the loading indicator.
            !avatarUrl.isNullOrEmpty() -> profileHelper.setAvatarForImage(avatarUrl, context, loadingIndicator)
            else -> profileHelper.setAvatarForText(username, context, false)
        }
    }

    fun setMessage(message: String? = null, attachments: List<Attachment>? = null, urlPreviewData: UrlPreviewData? = null) {
        message?.let{
            // An empty or null message leaves whatever text the view already held.
            if(it.isNotEmpty()){
                val messageView = findViewById<EmojiTextView>(R.id.messageTextView)
                messageView.text = it
            }
        }
        // Only the first attachment is used: with three attachments, just attachments[0] sets the
        // icon and thumbnail, and its default label replaces any message text set above.
        if(!attachments.isNullOrEmpty()){
            initAttachment(attachments[0])
        }

    }

    private fun initAttachment(attachment: Attachment) {

        //Get a reply helper
        val replyHelper = ReplyHelper(context)

        //Set default text
        findViewById<EmojiTextView>(R.id.messageTextView).text = replyHelper.getDefaultText(attachment.attachmentType)

        //Set attachment icon - retrieve an icon resource from from the replyHelper
        val attachmentIcon = replyHelper.getIconForAttachment(attachment.attachmentType)
        setAttachmentIcon(attachmentIcon)

        //Get thumbnail
        attachment.thumbnail?.let {
            //If present, initialise thumbnail
            setPreviewImage(it)
        }

    }

    private fun setAttachmentIcon(icon: Int) {
        val iconImageView = findViewById<ImageView>(R.id.attachmentIconImageView)
        // A negative icon value skips setImageResource, but the icon view is still made visible
        // with whatever drawable it already had.
        if(icon >= 0){
            //Only set the image resource if the icon has been set to the correct value
            iconImageView.setImageResource(icon)
        }

        iconImageView.visibility = View.VISIBLE
    }

    /**
     * The preview view is shown before Glide finishes its asynchronous load into it.
     */
    private fun setPreviewImage(imageUrl: String){
        //Set to visible
        findViewById<RoundedImageView>(R.id.attachmentPreviewImageView).visibility = View.VISIBLE

        //Load image with Glide
        Glide.with(findViewById<RoundedImageView>(R.id.attachmentPreviewImageView).context).load(imageUrl).into(findViewById<RoundedImageView>(R.id.attachmentPreviewImageView))
    }
}
