// Stand-in for reCAPTCHA Enterprise: a client that answers every action with a fresh opaque token.
package com.google.android.recaptcha;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class Recaptcha {

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException(new RecaptchaException(RecaptchaErrorCode.INVALID_SITEKEY, "empty site key"));
        }
        // Tokens are made locally here; the library fetches them from the reCAPTCHA service.
        RecaptchaTasksClient client = action -> Tasks.forResult(siteKey.hashCode() + "." + action.getAction() + "." + UUID.randomUUID());
        return Tasks.forResult(client);
    }
}
