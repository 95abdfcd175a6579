// Working replacement of de.mrapp.android.util.multithreading.AbstractDataBinder (android-util, not
// served here): base class of a loader that makes data for a key in the background (doInBackground)
// and shows it in a view (onPostExecute). Only the members the app uses.
package de.mrapp.android.util.multithreading;

import android.content.Context;

/**
 * Without the library's load method, cache or threads, nothing here runs doInBackground,
 * onPostExecute or Listener callbacks.
 */
public abstract class AbstractDataBinder<DataType, KeyType, ViewType, ParamType> {

    public interface Listener<DataType, KeyType, ViewType, ParamType> {

        boolean onLoadData(AbstractDataBinder<DataType, KeyType, ViewType, ParamType> dataBinder, KeyType key,
                           ParamType... params);

        void onFinished(AbstractDataBinder<DataType, KeyType, ViewType, ParamType> dataBinder, KeyType key,
                        DataType data, ViewType view, ParamType... params);
    }

    private final Context context;

    public AbstractDataBinder(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    protected abstract DataType doInBackground(KeyType key, ParamType... params);

    protected abstract void onPostExecute(ViewType view, DataType data, long duration, ParamType... params);
}
