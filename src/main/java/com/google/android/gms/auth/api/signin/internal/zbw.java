/*
 * Loader callbacks bound to a SignInHubActivity: onCreateLoader builds a zbc loader over the
 * clients returned by GoogleApiClient.getAllClients(), and once that loader finishes,
 * onLoadFinished sets the activity's result and closes it. The second constructor argument is not
 * stored.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class zbw implements LoaderManager.LoaderCallbacks<Void> {
    final SignInHubActivity zba;

    public zbw(SignInHubActivity signInHubActivity, zbv ignored) {
        this.zba = signInHubActivity;
    }

    @Override
    public final void onLoadFinished(Loader<Void> loader, Void result) {
        SignInHubActivity signInHubActivity = this.zba;
        // Both arguments come from static methods on the activity, and setResult must run before
        // finish() so the result is set when the activity closes.
        signInHubActivity.setResult(SignInHubActivity.zba(signInHubActivity), SignInHubActivity.zbb(this.zba));
        this.zba.finish();
    }

    @Override
    public final Loader<Void> onCreateLoader(int id, Bundle bundle) {
        SignInHubActivity signInHubActivity = this.zba;
        return new zbc(signInHubActivity, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoaderReset(Loader<Void> loader) {
    }
}
