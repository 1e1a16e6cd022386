// androidx.lifecycle, Glide and RxJava code inlined into app.home.bookinfo.UpdateBookInfoActivity2 (ViewModelProvider.get twice in onCreate, RequestBuilder.error in bindUi, Single.subscribe(onSuccess, onError)), replaced there by calls to the library; not built.
package app.home.bookinfo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.click.ImageRequestOptions;
import app.observer.ConsumerObserver;
import app.rx.RxExtensions;

import ui.readbook.ReadBookReadingViewModel;

    // In bindUi, RequestBuilder.error(R.drawable.img_no_image):
        // Reuses the request's options when they are already ImageRequestOptions. Otherwise the
        // current options are copied into a new instance, so adding the error drawable keeps the
        // earlier settings.
        request.requestOptions = (request.getMutableOptions() instanceof ImageRequestOptions
                ? (ImageRequestOptions) request.getMutableOptions()
                : new ImageRequestOptions().apply(request.requestOptions))
                .error(com.evdator.aladin.R.drawable.img_no_image);

    // In onCreate, ViewModelProvider.get(HomeViewModel.class):
        ViewModelStore store = l();
        ViewModelProvider.Factory factory = i();
        String canonicalName = HomeViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so they cannot form the store key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HomeViewModel> homeModelClass = HomeViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = store.a.get(key);
        // A stored instance of the right class is reused, and a requery-aware factory is told
        // about it. Otherwise a new model replaces whatever was stored under the key.
        if (homeModelClass.isInstance(viewModel)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            viewModel = factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) factory).create(key, HomeViewModel.class)
                    : factory.create(HomeViewModel.class);
            ViewModel previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.j();
            }
        }

    // In onCreate, ViewModelProvider.get(ReadBookReadingViewModel.class):
        ViewModelStore readStore = l();
        ViewModelProvider.Factory readFactory = i();
        String readCanonicalName = ReadBookReadingViewModel.class.getCanonicalName();
        if (readCanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<ReadBookReadingViewModel> readModelClass = ReadBookReadingViewModel.class;
        String readKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + readCanonicalName;
        ViewModel readViewModel = readStore.a.get(readKey);
        if (readModelClass.isInstance(readViewModel)) {
            if (readFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) readFactory).onRequery(readViewModel);
            }
        } else {
            readViewModel = readFactory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) readFactory).create(readKey, ReadBookReadingViewModel.class)
                    : readFactory.create(ReadBookReadingViewModel.class);
            ViewModel previousRead = readStore.a.put(readKey, readViewModel);
            if (previousRead != null) {
                previousRead.j();
            }
        }

    // At the end of onCreate, Single.subscribe(onLoaded, onFailed) added to disposables:
        ConsumerObserver observer = new ConsumerObserver<>(onLoaded, onFailed);
        request.subscribe(observer);
        RxExtensions.addTo(observer, disposables);
