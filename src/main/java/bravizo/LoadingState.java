package bravizo;

public final class LoadingState extends SaveReferralDeeplinkWithFallbackUseCase {
    /**
     * Stateless singleton; compare by identity.
     */
    public static final LoadingState INSTANCE = new LoadingState();
}
