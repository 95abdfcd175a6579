// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignInOptions:
// holds the requested scopes. No network.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only scopes and the email flag; the library's options also carry ID-token,
 * server-auth-code and account settings.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Arrays.asList(new Scope("profile"), new Scope("openid")), false);

    private final List<Scope> scopes;
    private final boolean emailRequested;

    private GoogleSignInOptions(List<Scope> scopes, boolean emailRequested) {
        this.scopes = scopes;
        this.emailRequested = emailRequested;
    }

    public static final class Builder {
        private final Set<Scope> scopes;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(options.scopes);
            emailRequested = options.emailRequested;
        }

        public Builder requestEmail() {
            emailRequested = true;
            scopes.add(new Scope("email"));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new ArrayList<>(scopes), emailRequested);
        }
    }
}
