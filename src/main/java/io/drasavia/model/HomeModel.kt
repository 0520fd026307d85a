/*
 * Reshapes a freshly parsed home response in place and derives shared flags from it. sync() makes
 * one pass over topBanner, rewards and sections. It tags banner elements, sets the Config mission
 * and bonus flags, and decides whether a remotely configured daily banner is inserted. It then
 * collapses shuffle groups to one random pick, applies a remote section rewrite and fills
 * per-element display fields. Later steps read what earlier ones wrote, and the method also
 * updates RemoteConfigPreference and CachePreference as side effects.
 */
package io.drasavia.model

import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.SectionItem
import io.drasavia.model.item.StatusType
import io.drasavia.preferences.CachePreference
import io.drasavia.preferences.RemoteConfigPreference
import java.util.Collections

data class HomeModel(
    override var result: Result,
    var data: HomeData,
) : BaseResponse() {
    /**
     * Mutates data and the shared Config and preference objects instead of returning a value.
     */
    override fun sync() {
        // top
        data.topBanner?.elements?.forEachIndexed { index, sectionElementItem ->
            sectionElementItem.realOrder = index
            sectionElementItem.sectionType = "banner_top"
        }

        data.topBanner?.elements?.let {
            // The mission and bonus flags are reset and recomputed only when topBanner has
            // elements; otherwise they keep whatever an earlier sync left.
            Config.enableDailyMission = false
            // The mission counts only with exactly three details; specialMissionId stays 0 unless
            // the type is "special", when it takes dayEndSecond.
            data.rewards?.mission?.let { mission ->
                if (mission.details?.size == 3) {
                    Config.enableDailyMission = true
                    Config.specialMissionId = 0
                    if (mission.missionType == "special") {
                        Config.specialMissionId = mission.dayEndSecond
                    }
                }
            }

            Config.enableDailyBonus = false
            data.rewards?.bonus?.let { bonus ->
                bonus.todayDailyBonus?.let { daily ->
                    if (daily.isNotEmpty()) {
                        Config.enableDailyBonus = true
                    }
                }
            }
        }

        var dailyBanner = false
        // Reads Config.enableDailyBonus set just above, so this block must stay after the top
        // banner block.
        if (RemoteConfigSet.isTargetHomeDaily && Config.enableDailyBonus) {
            RemoteConfigSet.homeDaily?.let { recConfig ->
                recConfig.homeBanner?.let { config ->
                    val now = System.currentTimeMillis()
                    // Becomes true if any one bonus is active now, not completed and ending within
                    // config.expireHour hours.
                    var dailyDate = false
                    data.rewards?.let { rewards ->
                        rewards.bonus?.let { bonus ->
                            bonus.todayDailyBonus?.let { dailyBonus ->
                                dailyBonus.forEach { bonus2 ->
                                    if (now <= bonus2.endAt.time &&
                                        bonus2.startAt.time <= now &&
                                        !bonus2.completed
                                    ) {
                                        val remain = bonus2.endAt.time - now
                                        // Whole hours left, rounded down: 5.5 hours remaining
                                        // gives 5, which passes an expireHour of 6, while 6.9
                                        // hours gives 6, which does not.
                                        val hours = remain / (60 * 60 * 1000)
                                        if (hours < config.expireHour) {
                                            dailyDate = true
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (RemoteConfigPreference.remoteActiveCount > config.startCount &&
                        dailyDate
                    ) {
                        // Resetting the counter means that after the banner shows,
                        // remoteActiveCount must climb past startCount again; with startCount 3, a
                        // count of 4 shows it.
                        RemoteConfigPreference.remoteActiveCount = 0
                        dailyBanner = true
                    }
                }
            }
        }

        // middle
        val filter = setOf("banner_list_content_big_group", "banner_list_group")
        // Rebuilt from data.sections; if sections is null this list stays empty, null becomes an
        // empty list and the daily banner is not added either.
        val sectionsWithoutABTester = mutableListOf<SectionItem>()
        val filteredMap = mutableMapOf<String, Boolean>()
        data.sections?.let { sections ->
            if (dailyBanner) {
                RemoteConfigSet.homeDaily?.let { recConfig ->
                    recConfig.homeBanner?.let { config ->
                        config.banner?.let { banner ->
                            NClick.HOME_DAILY_BANNER_DISPLAY.nclick()
                            // Added before any section, so the daily banner leads the list.
                            sectionsWithoutABTester.add(banner)
                        }
                    }
                }
            }

            sections.forEachIndexed { _, item ->
                if (filter.contains(item.elementUiType)) {
                    // one randomly picked section per shuffle group
                    val key = "${item.elementUiType}_${item.shuffleGroup}"
                    // The lambda runs only for the first section with each key, so the random pick
                    // takes that section's position and later group members are dropped; the
                    // stored value only marks the key as seen.
                    filteredMap.computeIfAbsent(key) {
                        val randomList =
                            sections.filter { section -> item.elementUiType == section.elementUiType && item.shuffleGroup == section.shuffleGroup }
                        // The filter always includes item itself, so randomList is never empty
                        // here.
                        randomList.randomOrNull()?.let { abTest ->
                            sectionsWithoutABTester.add(abTest)
                        }
                        return@computeIfAbsent true
                    }
                } else {
                    sectionsWithoutABTester.add(item)
                }
            }
        }
        data.sections = sectionsWithoutABTester

        // AB Test
        var enableABTest = false
        data.sections?.forEach {
            // Takes the previous section's match result, so it is true only for the section right
            // after a rewritten one; the first section gets false.
            it.isABTestTargetNext = enableABTest
            val from = RemoteConfigSet.fromHomeSection
            val to = RemoteConfigSet.toHomeSection
            // A section matching all three fields of fromHomeSection gets toHomeSection's values
            // instead; both must be set.
            enableABTest =
                if (from != null && to != null &&
                    it.sectionUiType == from.sectionUiType &&
                    it.elementUiType == from.elementUiType &&
                    it.sectionDataType == from.sectionDataType
                ) {
                    it.sectionDataType = to.sectionDataType
                    it.sectionUiType = to.sectionUiType
                    it.elementUiType = to.elementUiType
                    true
                } else {
                    false
                }
            it.isABTestTarget = enableABTest

            // Read after the rewrite, so elements are tagged with the target elementUiType.
            val sectionId = it.id
            val elementUiType = it.elementUiType

            // A null shuffle counts as false; shuffling comes before numbering, so ranks follow
            // the shuffled order.
            if (it.shuffle == true) {
                it.elements?.let { list ->
                    Collections.shuffle(list)
                }
            }

            it.elements?.forEachIndexed { index, item ->
                item.visibleViewCount = !item.isRanking
                if (item.visibleViewCount) {
                    item.visibleViewCount = item.getViewCount.isNotEmpty()
                }

                // Shown by default, hidden for event-type badges, and also hidden when there is
                // neither a view count nor an additionalTitle.
                item.visibleAdditionalLayout = true
                item.badge?.let{ item.visibleAdditionalLayout = !it.isEventType() }

                if (item.visibleAdditionalLayout) {
                    if (!item.visibleViewCount && item.additionalTitle.isEmpty()) {
                        item.visibleAdditionalLayout = false
                    }
                }

                if (it.sectionUiType == SectionType.ranking.name) {
                    // Ranks are 1-based strings: the first element gets "1".
                    item.ranking = (index + 1).toString()
                    item.isRanking = true
                }

                item.sectionId = sectionId
                item.sectionType = elementUiType

                // Suspended elements lose their status string before statusEnum is derived below.
                if (StatusType.suspend.id == item.status) {
                    item.status = ""
                }
            }

            // statusType
            it.elements?.forEach { element ->
                element.statusEnum = when (element.status) {
                    // Any status matching none of these four ids maps to none.
                    StatusType.started.id -> StatusType.started
                    StatusType.updated.id -> StatusType.updated
                    StatusType.completed.id -> StatusType.completed
                    StatusType.suspend.id -> StatusType.suspend
                    else -> StatusType.none
                }
            }
        }

        // bottom
        data.topBanner?.elements?.forEach {
            // Top banner elements drop suspend and updated statuses but keep the others.
            it.status.let { status ->
                if (status == StatusType.suspend.id || status == StatusType.updated.id) {
                    it.status = ""
                }
            }
        }

        // save menu
        CachePreference.homeMenu = "${data.menu}"
    }

    /**
     * Only ranking is used, compared by name against sectionUiType.
     */
    enum class SectionType {
        normal,
        ranking,
    }
}
