package app.rewards

/** Holds the rewards banner API so it can be handed on as one dependency. */
class RewardsBannerApiHolder(val api: RewardsBannerApi)
