package tm.jan.beletvideo.ui.fragments

class LivePlayerFragmentExternalSyntheticLambda17 : Function0<Any?> {
    /**
     * Does nothing, so invoking it only returns Unit.
     */
    override fun invoke() {}
}
