package bravizo;

public final class ErrorState extends SaveReferralDeeplinkWithFallbackUseCase {
    /**
     * Stateless singleton; compare by identity.
     */
    public static final ErrorState INSTANCE = new ErrorState();
}
