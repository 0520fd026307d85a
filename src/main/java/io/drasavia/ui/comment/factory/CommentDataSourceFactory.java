/*
 * Abstract paging data source factory that gives each instance its own public MutableLiveData,
 * created without a value.
 */
package io.drasavia.ui.comment.factory;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

public abstract class CommentDataSourceFactory extends DataSource.Factory {
    public final MutableLiveData liveData = new MutableLiveData<>();

}
