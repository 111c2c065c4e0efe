// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package loader;

import android.os.Bundle;
import androidx.loader.content.Loader;

public interface LoaderListener<D> {
    Loader<D> onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader<D> loader, D data);

    void onLoaderReset(Loader<D> loader);
}
