/*
 * A concrete view model that adds nothing to the parent class of the same simple name in another
 * package. Its only constructor passes the stories fetch use case, the sub-category deep link use
 * case, the sourced entity and the telemetry straight to the superclass, in that order.
 */
package viewmodel;

import app.model3.SourcedEntity;

import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.grid.data.domain.BaseStoriesFetchUseCase;
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry;

public final class CategoryGridViewModel2 extends app.garlaren.CategoryGridViewModel2 {
    public CategoryGridViewModel2(BaseStoriesFetchUseCase baseStoriesFetchUseCase, OpenSubCategoryPageDeepLinkUseCase openSubCategoryPageDeepLinkUseCase, SourcedEntity sourcedEntity, CategoryGridTelemetry categoryGridTelemetry) {
        super(baseStoriesFetchUseCase, openSubCategoryPageDeepLinkUseCase, sourcedEntity, categoryGridTelemetry);
    }
}
