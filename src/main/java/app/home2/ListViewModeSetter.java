/*
 * Function reference to RecommendFragment.applyViewType. invoke unboxes its numeric argument to an
 * int, applies it to the receiving fragment and returns Unit.
 */
package app.home2;

public final class ListViewModeSetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a Number fails this cast.
        int mode = ((Number) p1).intValue();
        RecommendFragment fragment = (RecommendFragment) this.receiver;
        int defaultFlag = RecommendFragment.INITIAL_POSITION;
        fragment.applyViewType(mode);
        return kotlin.Unit.INSTANCE;
    }

    public ListViewModeSetter(Object receiver) {
        super(1, receiver, RecommendFragment.class, "applyViewType", "applyViewType(I)V", 0);
    }
}
