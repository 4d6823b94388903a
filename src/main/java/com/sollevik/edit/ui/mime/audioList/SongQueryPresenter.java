/*
 * Loads song records from the local database for a song list screen, either by a text query or by
 * category. Both methods follow the same pipeline: the SongDao query runs on the RxJava io
 * scheduler and the resulting list is delivered on the Android main thread. The list then goes to
 * the matching success callback on SongListView. If the query throws, no list is delivered and the
 * view's loading indicator is hidden.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.content.Context;

import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.entitys.SongEntity;
import com.brarefen.common.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter bound to SongListView; the view field comes from BasePresenter.
 */
public class SongQueryPresenter extends BasePresenter<SongListView> implements SongQueryContract {

    public SongQueryPresenter(SongListView view) {
        super(view);
    }

    @Override
    public void searchSong(Context context, String queryText) {
        Observable.create(new ObservableOnSubscribe<List<SongEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SongEntity>> emitter) throws Throwable {
                // Executes on an io thread because of subscribeOn below, keeping the database read
                // off the main thread.
                List<SongEntity> songList = DatabaseManager.getInstance(context).getSongDao().query(queryText);
                // A single list is emitted per subscription, whatever its size, including an empty
                // one.
                emitter.onNext(songList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SongEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                    @Override
                    public void onNext(@NonNull List<SongEntity> songList) {
                        // Called on the main thread because of observeOn, so the view may update
                        // its widgets directly.
                        view.searchSongSuccess(songList);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure no list reaches the view; only the loading indicator is
                        // hidden.
                        view.hideLoading();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getSongList(Context context,String type) {
        Observable.create(new ObservableOnSubscribe<List<SongEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SongEntity>> emitter) throws Throwable {
                // Runs on an io thread; type is passed to the DAO unchanged.
                List<SongEntity> songList = DatabaseManager.getInstance(context).getSongDao().queryByCategory(type);
                emitter.onNext(songList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SongEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                    @Override
                    public void onNext(@NonNull List<SongEntity> songList) {
                        // Delivered on the main thread, so the view can refresh its list directly.
                        view.getSongListSuccess(songList);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.hideLoading();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
