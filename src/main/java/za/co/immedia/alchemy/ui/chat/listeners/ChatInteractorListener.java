package za.co.immedia.alchemy.ui.chat.listeners;

import android.net.Uri;

/**
 * Results of the interactor's media look-ups; a null value means the look-up failed.
 */
public interface ChatInteractorListener {

    void onGetImageUri(Uri imageUri);

    void onGetVideoUri(Uri videoUri);

    void onGetAudioUri(Uri audioUri);

    void onGetImage(Uri imageUri, String groupId);

    void onGetVideo(String videoPath, String groupId);

    void onGetAudio(String audioPath, String groupId);
}
