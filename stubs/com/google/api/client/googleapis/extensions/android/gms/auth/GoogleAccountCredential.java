// Stand-in for google-api-client-android's GoogleAccountCredential: the Drive client's request
// initializer for the selected Google account. It fetches no OAuth token (no network); the local
// Drive server asks for none.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private final ArrayList<String> scopes;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context, Collection<String> scopes) {
        this.context = context;
        this.scopes = new ArrayList<>(scopes);
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, scopes);
    }

    public final Context getContext() {
        return context;
    }

    public GoogleAccountCredential setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
        return this;
    }

    /**
     * Leaves the request unchanged, whereas the library's credential adds a Bearer token fetched
     * for the selected account.
     */
    @Override
    public void initialize(HttpRequest request) throws IOException {
    }
}
