// Stand-in for com.tbruyelle.rxpermissions2.RxPermissionsFragment (RxPermissions, JitPack only):
// the headless fragment that makes the framework's permission request and hands back its answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;
    private final Map<String, PublishSubject<Boolean>> pending = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        String key = TextUtils.join("|", permissions);
        PublishSubject<Boolean> subject = pending.get(key);
        if (subject == null) {
            subject = PublishSubject.create();
            pending.put(key, subject);
            requestPermissions(permissions, REQUEST_CODE);
        }
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        PublishSubject<Boolean> subject = pending.remove(TextUtils.join("|", permissions));
        if (subject == null) {
            return;
        }
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
