/*
 * Hosts a single chat screen. onCreate sets the action bar title and optional subtitle from the
 * intent extras. On first creation it also adds a ChatMessageFragment to R.id.chat_container, with
 * all intent extras as the fragment's arguments. Back presses, including the action bar's up
 * arrow, and permission results are passed on to that fragment.
 */
package za.co.immedia.alchemy.ui.chat.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import za.co.immedia.alchemy.R;

/**
 * Hosts one group's ChatMessageFragment. The fragment reads this activity's extras
 * (ChatMessageFragment.EXTRA_*, the share extras and "extra_push_message_data").
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra(ChatMessageFragment.EXTRA_CHAT_GROUP_NAME));
            String information = getIntent().getStringExtra(ChatMessageFragment.EXTRA_CHAT_GROUP_INFORMATION);
            // The subtitle is set only for non-empty information text; null or "" leaves it unset.
            if (!TextUtils.isEmpty(information)) {
                actionBar.setSubtitle(information);
            }
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // one here would stack a second copy.
        if (savedInstanceState == null) {
            ChatMessageFragment fragment = new ChatMessageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sending up through onBackPressed gives the fragment the same hook as the hardware
            // back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.chat_container);
        if (fragment instanceof ChatMessageFragment) {
            ((ChatMessageFragment) fragment).onBackPressed();
        }
        // The fragment's hook runs first; super then does the normal back handling either way.
        super.onBackPressed();
    }

    /**
     * The fragment asks through ActivityCompat with this activity, so the results arrive here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.chat_container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
