// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2.RxPermissions), which no package
// registry here serves. It is NOT the real library: it asks for permissions through the Android
// runtime-permission API (a headless fragment calls requestPermissions and receives
// onRequestPermissionsResult) and reports each result on an RxJava 2 Observable. Only the
// members the app calls are present.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsStandIn";

    private final FragmentManagerSource mFragmentManagerSource;
    private final ContextSource mContextSource;

    public RxPermissions(FragmentActivity activity) {
        mFragmentManagerSource = activity::getSupportFragmentManager;
        mContextSource = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        mFragmentManagerSource = fragment::getChildFragmentManager;
        mContextSource = fragment::getContext;
    }

    /** Whether the permission is granted right now (always true before Android 6). */
    public boolean isGranted(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = mContextSource.get();
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions when subscribed to, and emits one Permission per requested
     * permission, then completes. Permissions already granted are emitted at once; the others
     * (in the order the system reports them) after the user answers the system dialog. Subscribe on the main thread.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.requestEach requires at least one permission");
        }
        return Observable.defer(() -> request(permissions));
    }

    /**
     * As requestEach, but emits a single Permission for them all once every answer is in: granted
     * when all are granted, with a rationale when any denied one asks for it.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(answers -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission answer : answers) {
                granted &= answer.granted;
                rationale |= answer.shouldShowRequestPermissionRationale;
            }
            return new Permission(granted, rationale);
        }).toObservable();
    }

    private Observable<Permission> request(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        PermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = permissionsFragment();
            }
            PublishSubject<Permission> subject = fragment.subjectFor(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.putSubject(permission, subject);
                toRequest.add(permission);
            }
            results.add(subject);
        }
        if (!toRequest.isEmpty()) {
            fragment.ask(toRequest.toArray(new String[0]));
        }
        return Observable.merge(results);
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager manager = mFragmentManagerSource.get();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PermissionsFragment) {
            return (PermissionsFragment) existing;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        return fragment;
    }

    private interface FragmentManagerSource {
        FragmentManager get();
    }

    private interface ContextSource {
        Context get();
    }

    /** Headless fragment that asks for permissions and routes the answers to the subjects. */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

        public PermissionsFragment() {
        }

        PublishSubject<Permission> subjectFor(String permission) {
            return mSubjects.get(permission);
        }

        void putSubject(String permission, PublishSubject<Permission> subject) {
            mSubjects.put(permission, subject);
        }

        @SuppressWarnings("deprecation")
        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                // An interrupted request comes back with no results: report it as denied.
                boolean granted = i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
                subject.onNext(new Permission(granted, rationale));
                subject.onComplete();
            }
        }
    }
}
