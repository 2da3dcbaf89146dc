/*
 * Builds the onboarding feature list from three string arrays, pairing each entry with a fixed
 * icon and colour resource by position.
 */
package za.co.immedia.alchemy.interactors;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.interactors.interfaces.OnboardingInteractor;
import za.co.immedia.alchemy.models.onboarding.OnboardingFeatureModel;

/**
 * The walkthrough's pages, one per feature of the app, from the app's resources.
 */
public class OnboardingInteractorImpl implements OnboardingInteractor {

    @Override
    public List<OnboardingFeatureModel> getOnboardingFeatures(Context context) {
        String[] titles = context.getResources().getStringArray(R.array.onboarding_feature_titles);
        String[] descriptions = context.getResources().getStringArray(R.array.onboarding_feature_descriptions);
        String[] screenNames = context.getResources().getStringArray(R.array.onboarding_feature_screen_names);
        // icons and colors hold three entries each, in the same order as the string arrays, so
        // entry i of every array describes the same page.
        int[] icons = {R.drawable.ic_onboarding_radio, R.drawable.ic_onboarding_chat, R.drawable.ic_onboarding_services};
        int[] colors = {R.color.colorOnboardingRadio, R.color.colorOnboardingChat, R.color.colorOnboardingServices};
        List<OnboardingFeatureModel> features = new ArrayList<>();
        // The page count comes from titles alone. descriptions, screenNames, icons and colors are
        // read at the same index, so each needs at least as many entries as titles. Every page
        // uses the same screenshot drawable.
        for (int i = 0; i < titles.length; i++) {
            features.add(new OnboardingFeatureModel(titles[i], descriptions[i], icons[i],
                    R.drawable.img_onboarding_screenshot, colors[i], screenNames[i]));
        }
        return features;
    }
}
