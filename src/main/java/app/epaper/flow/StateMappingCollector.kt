/*
 * Converts each value from an upstream flow into a UI or result value and forwards it to another
 * collector, using an integer chosen at construction to pick one of thirty mappings. `emit`
 * dispatches on `kind`. Most branches take a `Result`, rebuild the payload of `Success` and
 * `CitySelectionIdle` in the same wrapper, and pass `Failure` and `Loading` through untouched.
 * Some branches hand the value to a private helper that does the same for subscription, carousel,
 * profile, boolean and integer data. The instance keeps no state besides the downstream collector
 * and the fixed `kind`. A value of the wrong type therefore fails at its cast rather than being
 * skipped.
 */
package app.epaper.flow

import app.epaper.CurrentTime
import app.flow.continuations.CityRajyaComparator
import app.home.TabBadgeState
import logging.LoggerHolder
import app.series.JsonParser
import app.result.BottomSheetNotFoundException
import app.result.CitySelectionIdle
import app.result.ErrorState
import app.result.Failure
import app.result.IdleState
import app.result.Loading
import app.result.LoadingState
import app.state.RefreshState
import app.result.Result
import app.result.Success
import app.result.unwrapOrNull
import app.subscription.IntroTextData
import app.subscription.SubscriptionExpireData
import com.valbeto.epaper.epaperedition.data.remotedatasource.CurrentTimeDTO
import com.valbeto.features.categorypreference.data.models.PrefCategory
import com.valbeto.features.explore.data.repository.ExploreMapper
import com.valbeto.features.locationselection.data.CityData
import com.valbeto.features.locationselection.data.RajyaData
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import com.valbeto.features.mediapreview.data.NewsDetailHeader
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import com.valbeto.libraries.core.login.User
import com.valbeto.libraries.core.network.authentication.models.CountryData
import com.valbeto.libraries.newscommonmodels.feed.dto.StoryItemDTO
import com.valbeto.libraries.newscommonmodels.ktx.toNewsFeedParsedDataModel
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import epaper.ui.EpaperUiModel
import epaper.ui.FtueUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each instance applies one mapping to every value it receives. Each upstream value yields exactly
 * one downstream emission, except kinds 12, 16 and 24, which can drop a value and emit nothing.
 */
class StateMappingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The casts to generic lists such as `List<CityDataEntity>` check only that the value is a
     * `List`. A wrong element type fails later, when the mapping reads that element's fields, not
     * at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any `kind` outside 0 to 28, including a negative one, falls to the `else` branch. That
        // branch reads a `StringKeyValuePair` and uses Kotlin's case-insensitive `toBoolean`, so
        // "TRUE" gives Success(true), while "yes", a null pair or a null value gives
        // Success(false).
        when (kind) {
            // With this kind a null never reaches downstream as a bare null. For example,
            // emit(null) produces a `Failure` holding a new `BottomSheetNotFoundException`, and
            // emit("x") produces Success("x").
            0 -> {
                // Wrap a non-null value in Success, otherwise emit a Failure.
                downstream.emit(
                    if (value != null) Success(value) else Failure<Any>(BottomSheetNotFoundException()),
                )
            }

            // Kinds 1, 8 and 15 share this exact mapping. The payload of `Success` must be a
            // `List`, and only its size is kept; a list of three items gives
            // RefreshState(IdleState, itemCount = 3). A `CitySelectionIdle` here throws
            // `IllegalStateException` through `error`, which ends the collecting flow.
            1 -> {
                // Map the result to a refresh state carrying the item count.
                value as Result<*>
                // The `when` covers all four `Result` cases, so every `Result` produces one
                // `RefreshState`.
                downstream.emit(
                    when (value) {
                        is Success<*> -> RefreshState(IdleState, itemCount = (value.value as List<*>).size)
                        is CitySelectionIdle<*> -> error("SuccessAndLoading state should not be there for Refresh")
                        is Failure<*> -> RefreshState(errorState = ErrorState(value.exception))
                        // `Loading` is matched as a single object by equality rather than by `is`,
                        // and it becomes an error-state slot holding LoadingState(false).
                        Loading -> RefreshState(errorState = LoadingState(false))
                    },
                )
            }

            // Only `Success` is inspected. `CitySelectionIdle`, `Failure` and `Loading` pass
            // through as the same instances.
            2 -> {
                // Treat a response without an "ok" status as a failure.
                value as Result<*>
                // `result` keeps the upstream `Result` type, so downstream receives either the
                // original object or a replacement `Failure`.
                val result =
                    when (value) {
                        is Success<*> -> {
                            // The match against "ok" is exact and case-sensitive. A status of
                            // "OK", an empty string or any other text turns the response into a
                            // failure.
                            if ((value.value as SaveRajyaResponseDTO).status == "ok") {
                                // The original `Success` instance is forwarded as is, not copied.
                                value
                            } else {
                                // The response payload is dropped here, and downstream sees only a
                                // generic exception message with no detail from the response.
                                Failure<SaveRajyaResponseDTO>(Exception("An unknown error occurred!"))
                            }
                        }

                        is CitySelectionIdle<*> -> {
                            value
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    }
                downstream.emit(result)
            }

            // Both `Success` and `CitySelectionIdle` payloads are converted, and each keeps its
            // wrapper type. Consumers therefore still tell a settled value apart from one that
            // arrives while loading continues.
            3 -> {
                // Map time DTO to domain model.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> {
                            // The payload must be a `CurrentTimeDTO`; only its `enabled` and `msg`
                            // fields carry over into `CurrentTime`.
                            val dto = value.value as CurrentTimeDTO
                            Success(CurrentTime(dto.enabled, dto.msg))
                        }

                        is CitySelectionIdle<*> -> {
                            // Same conversion as the `Success` branch, rewrapped in
                            // `CitySelectionIdle`.
                            val dto = value.value as CurrentTimeDTO
                            CitySelectionIdle(CurrentTime(dto.enabled, dto.msg))
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    },
                )
            }

            // Kinds 4 and 9 are identical. There is no type check or null check, so a null
            // upstream value becomes Success(null).
            4 -> {
                // Wrap the value in Success.
                downstream.emit(Success(value))
            }

            // The list is sorted with `CityRajyaComparator(0)` before mapping, so the output order
            // is set by the comparator, not by the upstream order. `sortedWith` returns a new list
            // and leaves the entity list unchanged.
            5 -> {
                // Map and sort city list.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> {
                            // An empty entity list gives an empty list in the same wrapper.
                            val list = value.value as List<CityDataEntity>
                            Success(
                                list.sortedWith(CityRajyaComparator(0)).map { city ->
                                    CityData(
                                        city.id,
                                        city.name,
                                        city.code,
                                        city.isSelected,
                                        city.rajyaId,
                                        city.slug,
                                    )
                                },
                            )
                        }

                        is CitySelectionIdle<*> -> {
                            // Same sort and field copy as the `Success` branch, so both wrappers
                            // yield identically ordered `CityData`.
                            val list = value.value as List<CityDataEntity>
                            CitySelectionIdle(
                                list.sortedWith(CityRajyaComparator(0)).map { city ->
                                    CityData(
                                        city.id,
                                        city.name,
                                        city.code,
                                        city.isSelected,
                                        city.rajyaId,
                                        city.slug,
                                    )
                                },
                            )
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    },
                )
            }

            // Mirrors kind 5 for `RajyaDataEntity`, but sorts with `CityRajyaComparator(1)` and
            // copies seven fields into `RajyaData`, including `position` and `cityCount`.
            6 -> {
                // Map and sort rajya list.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> {
                            // The comparator runs on entities, so every ordering key must be an
                            // entity field, not a `RajyaData` field.
                            val list = value.value as List<RajyaDataEntity>
                            Success(
                                list.sortedWith(CityRajyaComparator(1)).map { rajya ->
                                    RajyaData(
                                        rajya.id,
                                        rajya.name,
                                        rajya.code,
                                        rajya.imageUrl,
                                        rajya.position,
                                        rajya.isSelected,
                                        rajya.cityCount,
                                    )
                                },
                            )
                        }

                        is CitySelectionIdle<*> -> {
                            // Same sort and mapping as the `Success` branch, rewrapped in
                            // `CitySelectionIdle`.
                            val list = value.value as List<RajyaDataEntity>
                            CitySelectionIdle(
                                list.sortedWith(CityRajyaComparator(1)).map { rajya ->
                                    RajyaData(
                                        rajya.id,
                                        rajya.name,
                                        rajya.code,
                                        rajya.imageUrl,
                                        rajya.position,
                                        rajya.isSelected,
                                        rajya.cityCount,
                                    )
                                },
                            )
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    },
                )
            }

            // The flag is negated: upstream true gives TabBadgeState(false), and false gives
            // TabBadgeState(true). A null or non-Boolean value throws at the cast.
            7 -> {
                // Invert the flag into a TabBadgeState.
                downstream.emit(TabBadgeState(!(value as Boolean)))
            }

            // Same refresh mapping as kind 1, including the exception for `CitySelectionIdle`.
            8 -> {
                // Map the result to a refresh state carrying the item count.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> RefreshState(IdleState, itemCount = (value.value as List<*>).size)
                        is CitySelectionIdle<*> -> error("SuccessAndLoading state should not be there for Refresh")
                        is Failure<*> -> RefreshState(errorState = ErrorState(value.exception))
                        Loading -> RefreshState(errorState = LoadingState(false))
                    },
                )
            }

            // Same as kind 4: any value, null included, is wrapped without checks.
            9 -> {
                // Wrap the value in Success.
                downstream.emit(Success(value))
            }

            // The cast checks that the value is a `List` and nothing about its elements. A null
            // value throws instead of producing Success(null).
            10 -> {
                // Wrap list in Success.
                downstream.emit(Success(value as List<*>))
            }

            // Unlike kind 10, the list is wrapped as `CitySelectionIdle`, so downstream treats it
            // as data arriving while loading continues.
            11 -> {
                // Wrap list in CitySelectionIdle.
                downstream.emit(CitySelectionIdle(value as List<*>))
            }

            // `CitySelectionIdle`, `Loading` and any non-`Result` value are dropped silently,
            // because no cast is made here. Kind 24 is the same filter.
            12 -> {
                // Only pass Success and Failure through.
                if (value is Success<*> || value is Failure<*>) {
                    downstream.emit(value)
                }
            }

            // A `Success` or `CitySelectionIdle` holding `CountryData` becomes a Boolean in the
            // same wrapper. For example, "+1" gives true, while "+91", "" and "   " give false.
            13 -> {
                // Whether a non-blank country code other than "+91" was detected.
                value as Result<*>
                // The logger is read before the check, but a message is written only when at least
                // one tree is planted.
                val logger = LoggerHolder.logger
                if (LoggerHolder.trees.isNotEmpty()) {
                    // The message includes the whole `Result` through its string form, so it is
                    // logged before any mapping or cast of the payload.
                    logger.log(3, null, "++ getDetectedCountry $value")
                }
                downstream.emit(
                    when (value) {
                        is Success<*> -> {
                            val data = value.value as CountryData
                            // `isBlank` is true for empty and whitespace-only codes. The `!=` test
                            // is an exact string comparison, so " +91" with a leading space counts
                            // as different.
                            Success(!data.countryCode.isBlank() && data.countryCode != "+91")
                        }

                        is CitySelectionIdle<*> -> {
                            val data = value.value as CountryData
                            CitySelectionIdle(!data.countryCode.isBlank() && data.countryCode != "+91")
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    },
                )
            }

            // Same as kind 27: only a Boolean is accepted, and null or any other type throws at
            // the cast.
            14 -> {
                // Wrap boolean in Success.
                downstream.emit(Success(value as Boolean))
            }

            // Same refresh mapping as kind 1.
            15 -> {
                // Map the result to a refresh state carrying the item count.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> RefreshState(IdleState, itemCount = (value.value as List<*>).size)
                        is CitySelectionIdle<*> -> error("SuccessAndLoading state should not be there for Refresh")
                        is Failure<*> -> RefreshState(errorState = ErrorState(value.exception))
                        Loading -> RefreshState(errorState = LoadingState(false))
                    },
                )
            }

            // Only a `Success` produces output. `CitySelectionIdle`, `Failure` and `Loading` emit
            // nothing, so downstream keeps its last FTUE state while data loads or fails.
            16 -> {
                // Emit the FTUE state only for successful results.
                value as Result<*>
                when (value) {
                    is Success<*> -> {
                        // The payload must be an `EpaperUiModel`, and it is passed whole into
                        // `FtueUiState`.
                        val epaper = value.value as EpaperUiModel
                        downstream.emit(FtueUiState(epaper))
                    }

                    is CitySelectionIdle<*> -> {
                        // No-op
                    }

                    is Failure<*> -> {
                        // No-op
                    }

                    Loading -> {
                        // No-op
                    }
                }
            }

            // The categories are not sorted, so the output keeps the upstream order; each entity
            // copies five fields into `PrefCategory`.
            17 -> {
                // Map category entities to PrefCategory.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> {
                            // An empty list maps to an empty list in the same wrapper.
                            val list = value.value as List<CysaTraDataEntity>
                            Success(
                                list.map { cat ->
                                    PrefCategory(
                                        cat.id,
                                        cat.displayName,
                                        cat.name,
                                        cat.iconUrl,
                                        cat.isSelected,
                                    )
                                },
                            )
                        }

                        is CitySelectionIdle<*> -> {
                            // Same mapping as the `Success` branch, kept as `CitySelectionIdle`.
                            val list = value.value as List<CysaTraDataEntity>
                            CitySelectionIdle(
                                list.map { cat ->
                                    PrefCategory(
                                        cat.id,
                                        cat.displayName,
                                        cat.name,
                                        cat.iconUrl,
                                        cat.isSelected,
                                    )
                                },
                            )
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    },
                )
            }

            // Each widget stores a JSON string in `data`, which is decoded with the `StoryItemDTO`
            // serializer and then converted to the feed model.
            18 -> {
                // Parse stored widget JSON into feed models.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> {
                            // If any widget string is malformed, kotlinx.serialization throws
                            // while decoding. The whole list then fails and nothing is emitted for
                            // this value.
                            val widgetList = value.value as List<SeriesWidgetEntity>
                            Success(
                                widgetList.map { widget ->
                                    JsonParser.json.decodeFromString(StoryItemDTO.serializer(), widget.data)
                                        .toNewsFeedParsedDataModel()
                                },
                            )
                        }

                        is CitySelectionIdle<*> -> {
                            // Same decoding as the `Success` branch, so one bad entry also stops a
                            // `CitySelectionIdle` emission.
                            val widgetList = value.value as List<SeriesWidgetEntity>
                            CitySelectionIdle(
                                widgetList.map { widget ->
                                    JsonParser.json.decodeFromString(StoryItemDTO.serializer(), widget.data)
                                        .toNewsFeedParsedDataModel()
                                },
                            )
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    },
                )
            }

            // Here the value is a nullable entity, not a `Result`. A null entity gives
            // Success(false). Both exact, case-sensitive matches are needed, so PREMIUM with any
            // status other than ACTIVE also gives false.
            19 -> {
                // Map entity to active subscription check.
                val entity = value as SubscriptionStatusEntity?
                downstream.emit(
                    Success(
                        entity?.subscriptionType == "PREMIUM" && entity.subscriptionStatus == "ACTIVE",
                    ),
                )
            }

            // Kinds 20 and 22 differ only in the header they copy: this helper takes
            // `detailHeader` from the intro config, while kind 22 takes `header`.
            20 -> {
                // Map subscription intro data using the detail header.
                mapSubscriptionState(value as Result<*>)
            }

            // Uses the expiry config rather than the intro config, and reads only the premium CTA.
            21 -> {
                // Map subscription expire data.
                mapExpiryState(value as Result<*>)
            }

            22 -> {
                // Map subscription intro data using the header.
                mapSubscriptionIntroState(value as Result<*>)
            }

            23 -> {
                // Map explore entities to domain models.
                value as Result<*>
                downstream.emit(
                    when (value) {
                        is Success<*> -> {
                            // An empty list gives an empty mapped list.
                            val list = value.value as List<ExploreDataEntity>
                            Success(list.map { ExploreMapper.toDomain(it) })
                        }

                        is CitySelectionIdle<*> -> {
                            val list = value.value as List<ExploreDataEntity>
                            CitySelectionIdle(list.map { ExploreMapper.toDomain(it) })
                        }

                        is Failure<*> -> {
                            value
                        }

                        Loading -> {
                            value
                        }
                    },
                )
            }

            // Same filter as kind 12: only `Success` and `Failure` are forwarded.
            24 -> {
                // Only pass Success and Failure through.
                if (value is Success<*> || value is Failure<*>) {
                    downstream.emit(value)
                }
            }

            // The value must be a `Result` whose payload is a `NewsDetailHeader`.
            25 -> {
                // Extract carousel images.
                mapCarouselImages(value as Result<*>)
            }

            // This branch is not wrapped in a `Result`. Downstream receives either a
            // `UserProfileDTO` or null.
            26 -> {
                // Map user to profile DTO.
                mapUserProfile(value)
            }

            // Any value other than a Boolean, including null, throws at the cast inside the
            // helper.
            27 -> {
                // Wrap boolean in Success.
                mapBooleanState(value)
            }

            // The value must be a `Result` holding a `StringKeyValuePair`, whose string value is
            // parsed as an integer.
            28 -> {
                // Map key-value pair to int.
                mapIntState(value)
            }

            else -> {
                // Map key-value pair to boolean.
                downstream.emit(
                    Success(
                        (value as StringKeyValuePair?)
                            ?.value
                            ?.toBoolean() ?: false,
                    ),
                )
            }
        }
    }

    /**
     * When `subsIntroConfig` is missing, the result is still an `IntroTextData`, with every text
     * field null. `isActiveSubscription` is computed in both cases, and it is false when the
     * status is null or anything other than "ACTIVE".
     */
    private suspend fun mapSubscriptionState(value: Result<*>) {
        downstream.emit(
            when (value) {
                is Success<*> -> {
                    // `config` and `status` are read separately, so a missing config does not hide
                    // an active status.
                    val data = value.value as SubscriptionData
                    val config = data.config?.subsIntroConfig
                    val status = data.status?.subscriptionStatus
                    Success(
                        config?.let {
                            var trialText: String? = null
                            var premiumText: String? = null
                            // When several CTAs share a type, the last one wins because each match
                            // overwrites the variable. CTA types other than "PREMIUM" and "TRIAL"
                            // are ignored.
                            it.cta.forEach { cta ->
                                when (cta.type) {
                                    "PREMIUM" -> premiumText = cta.text
                                    "TRIAL" -> trialText = cta.text
                                }
                            }
                            // With CTAs [TRIAL "Try", PREMIUM "Buy"], this gives trialCtaText
                            // "Try" and premiumCtaText "Buy". With no CTAs, both stay null.
                            IntroTextData(
                                detailHeader = it.detailHeader,
                                trialCtaText = trialText,
                                premiumCtaText = premiumText,
                                isActiveSubscription = status == "ACTIVE",
                            )
                        } ?: IntroTextData(
                            detailHeader = null,
                            trialCtaText = null,
                            premiumCtaText = null,
                            isActiveSubscription = status == "ACTIVE",
                        ),
                    )
                }

                is CitySelectionIdle<*> -> {
                    // Same extraction as the `Success` branch, so both wrappers yield identical
                    // `IntroTextData` for the same payload.
                    val data = value.value as SubscriptionData
                    val config = data.config?.subsIntroConfig
                    val status = data.status?.subscriptionStatus
                    CitySelectionIdle(
                        config?.let {
                            var trialText: String? = null
                            var premiumText: String? = null
                            // The same last-match-wins rule applies to the CTA list here.
                            it.cta.forEach { cta ->
                                when (cta.type) {
                                    "PREMIUM" -> premiumText = cta.text
                                    "TRIAL" -> trialText = cta.text
                                }
                            }
                            IntroTextData(
                                detailHeader = it.detailHeader,
                                trialCtaText = trialText,
                                premiumCtaText = premiumText,
                                isActiveSubscription = status == "ACTIVE",
                            )
                        } ?: IntroTextData(
                            detailHeader = null,
                            trialCtaText = null,
                            premiumCtaText = null,
                            isActiveSubscription = status == "ACTIVE",
                        ),
                    )
                }

                is Failure<*> -> {
                    value
                }

                Loading -> {
                    value
                }
            },
        )
    }

    /**
     * Reads `expiryInfoConfig` and copies its `header` into `detailHeader`. A missing config still
     * yields `SubscriptionExpireData` with null texts and a computed active flag.
     */
    private suspend fun mapExpiryState(value: Result<*>) {
        downstream.emit(
            when (value) {
                is Success<*> -> {
                    val data = value.value as SubscriptionData
                    val config = data.config?.expiryInfoConfig
                    val status = data.status?.subscriptionStatus
                    Success(
                        config?.let {
                            var premiumText: String? = null
                            // Only "PREMIUM" CTAs are read, and the last one wins. Trial CTAs are
                            // ignored for expiry data.
                            it.cta.forEach { cta ->
                                when (cta.type) {
                                    "PREMIUM" -> premiumText = cta.text
                                }
                            }
                            // With config present but no PREMIUM CTA, premiumCtaText stays null
                            // while the header is still copied.
                            SubscriptionExpireData(
                                detailHeader = it.header,
                                premiumCtaText = premiumText,
                                isActiveSubscription = status == "ACTIVE",
                            )
                        } ?: SubscriptionExpireData(
                            detailHeader = null,
                            premiumCtaText = null,
                            isActiveSubscription = status == "ACTIVE",
                        ),
                    )
                }

                is CitySelectionIdle<*> -> {
                    // Same extraction as the `Success` branch, kept in the `CitySelectionIdle`
                    // wrapper.
                    val data = value.value as SubscriptionData
                    val config = data.config?.expiryInfoConfig
                    val status = data.status?.subscriptionStatus
                    CitySelectionIdle(
                        config?.let {
                            var premiumText: String? = null
                            it.cta.forEach { cta ->
                                when (cta.type) {
                                    "PREMIUM" -> premiumText = cta.text
                                }
                            }
                            SubscriptionExpireData(
                                detailHeader = it.header,
                                premiumCtaText = premiumText,
                                isActiveSubscription = status == "ACTIVE",
                            )
                        } ?: SubscriptionExpireData(
                            detailHeader = null,
                            premiumCtaText = null,
                            isActiveSubscription = status == "ACTIVE",
                        ),
                    )
                }

                is Failure<*> -> {
                    value
                }

                Loading -> {
                    value
                }
            },
        )
    }

    /**
     * Matches `mapSubscriptionState` step for step except that `detailHeader` is filled from the
     * config's `header` field, so the two kinds can show different titles from one payload.
     */
    private suspend fun mapSubscriptionIntroState(value: Result<*>) {
        downstream.emit(
            when (value) {
                is Success<*> -> {
                    val data = value.value as SubscriptionData
                    val config = data.config?.subsIntroConfig
                    val status = data.status?.subscriptionStatus
                    Success(
                        config?.let {
                            var trialText: String? = null
                            var premiumText: String? = null
                            // Last-match-wins for each CTA type, exactly as in
                            // `mapSubscriptionState`.
                            it.cta.forEach { cta ->
                                when (cta.type) {
                                    "PREMIUM" -> premiumText = cta.text
                                    "TRIAL" -> trialText = cta.text
                                }
                            }
                            // The `header` field is read here, where `mapSubscriptionState` reads
                            // `detailHeader`.
                            IntroTextData(
                                detailHeader = it.header,
                                trialCtaText = trialText,
                                premiumCtaText = premiumText,
                                isActiveSubscription = status == "ACTIVE",
                            )
                        } ?: IntroTextData(
                            detailHeader = null,
                            trialCtaText = null,
                            premiumCtaText = null,
                            isActiveSubscription = status == "ACTIVE",
                        ),
                    )
                }

                is CitySelectionIdle<*> -> {
                    // Same extraction as the `Success` branch, rewrapped in `CitySelectionIdle`.
                    val data = value.value as SubscriptionData
                    val config = data.config?.subsIntroConfig
                    val status = data.status?.subscriptionStatus
                    CitySelectionIdle(
                        config?.let {
                            var trialText: String? = null
                            var premiumText: String? = null
                            it.cta.forEach { cta ->
                                when (cta.type) {
                                    "PREMIUM" -> premiumText = cta.text
                                    "TRIAL" -> trialText = cta.text
                                }
                            }
                            IntroTextData(
                                detailHeader = it.header,
                                trialCtaText = trialText,
                                premiumCtaText = premiumText,
                                isActiveSubscription = status == "ACTIVE",
                            )
                        } ?: IntroTextData(
                            detailHeader = null,
                            trialCtaText = null,
                            premiumCtaText = null,
                            isActiveSubscription = status == "ACTIVE",
                        ),
                    )
                }

                is Failure<*> -> {
                    value
                }

                Loading -> {
                    value
                }
            },
        )
    }

    /**
     * Downstream always gets a list inside the wrapper, never null. A missing carousel or image
     * list yields an empty list.
     */
    private suspend fun mapCarouselImages(value: Result<*>) {
        downstream.emit(
            when (value) {
                is Success<*> -> {
                    val header = value.value as NewsDetailHeader
                    // `filterIsInstance` drops every entry that is not an `ImageUiComponent`. For
                    // example, a carousel holding two images and one other component gives a
                    // two-item list.
                    Success(header.carousel?.images?.filterIsInstance<ImageUiComponent>() ?: emptyList())
                }

                is CitySelectionIdle<*> -> {
                    // Same filtering as the `Success` branch, kept as `CitySelectionIdle`.
                    val header = value.value as NewsDetailHeader
                    CitySelectionIdle(header.carousel?.images?.filterIsInstance<ImageUiComponent>() ?: emptyList())
                }

                is Failure<*> -> {
                    value
                }

                Loading -> {
                    value
                }
            },
        )
    }

    /**
     * A null user emits null rather than a `UserProfileDTO`, so downstream must accept null. Only
     * `dob` and `gender` carry over.
     */
    private suspend fun mapUserProfile(value: Any?) {
        downstream.emit(
            (value as User?)?.let { user ->
                UserProfileDTO(
                    birthDay = user.dob,
                    gender = user.gender,
                )
            },
        )
    }

    /**
     * `Success` wraps the Boolean directly. A null value throws at the cast before anything is
     * emitted.
     */
    private suspend fun mapBooleanState(value: Any?) {
        downstream.emit(Success(value as Boolean))
    }

    /**
     * The pair comes from `unwrapOrNull`, and a null pair or null value gives Success(0). For
     * example, "5" gives Success(5), while "abc" or "5.0" makes `toInt` throw
     * `NumberFormatException`.
     */
    private suspend fun mapIntState(value: Any?) {
        val pair = (value as Result<*>).unwrapOrNull() as StringKeyValuePair?
        downstream.emit(Success(pair?.value?.toInt() ?: 0))
    }
}
