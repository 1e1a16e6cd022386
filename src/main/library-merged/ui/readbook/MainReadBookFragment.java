// Data binding and RxJava code inlined into ui.readbook.MainReadBookFragment (the binding's inflate, Single.subscribe(onSuccess, onError) in syncReadBooks), replaced there by calls to the library; not built.
package ui.readbook;

import androidx.databinding.ViewDataBinding;

import bindings.PurchaseReadingFragmentBinding;

import extensions.RxExtensions;

import observers.ConsumerObserver;

    // In the view's creation, DataBindingUtil.inflate(inflater, R.layout.purchase_reading_fragment, container, false):
        int initMarker = PurchaseReadingFragmentBinding.STATIC_INIT;
        androidx.databinding.d_2 component = androidx.databinding.f_2.a;
        PurchaseReadingFragmentBinding inflate = (PurchaseReadingFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater,
                com.evdator.aladin.R.layout.purchase_reading_fragment, viewGroup, false, null);

    // In syncReadBooks, Single.subscribe(caseDispatcher, onError) added to the dispose bag:
            ConsumerObserver consumerObserver = new ConsumerObserver<>(caseDispatcher, callbackDispatcher);
            b.subscribe(consumerObserver);
            // Tied to the fragment's bag, so N disposes it together with the view.
            RxExtensions.addTo(consumerObserver, getDisposeBag());
