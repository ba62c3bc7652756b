/*
 * Abstract holder whose only instance member is items(). Its companion holds static helpers:
 * bounds checks for positions, ranges and elements, plus factories that build
 * HistoryListControllers and ItemSources. The three controller factories differ only in the first
 * argument (false, null or true), and the pinned one also passes a pinning-enabled check.
 */
package app.conversations

import data.ItemRepository
import data.ItemService
import data.ItemSource
import data.SourceConfig
import data.SourceFactory
import headers.ConfigFeature
import kotlin.coroutines.CoroutineContext

abstract class ConversationControllers {

    public abstract fun items(): List<Any?>
    companion object {
        @JvmStatic
        fun addCallback(dispatcher: y0.y_2, owner: y0.l_2, onBack: (Any?) -> Unit) {
            dispatcher.a(owner, L5.n(onBack, true))
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. So (2, 1, 5) passes the bounds check and then
            // throws IllegalArgumentException, while (-1, 1, 5) throws IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // An element index must be below size, so an empty collection rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun unpinnedController(repository: ItemRepository, service: ItemService, context: CoroutineContext): HistoryListController {
            return HistoryListController(
                false,
                repository,
                service,
                context
            )
        }

        @JvmStatic
        fun pinnedSection(factory: SourceFactory, features: ConfigFeature): ItemSource {
            return factory.create(
                SourceConfig(
                    PinFilter(
                        features
                    )
                )
            )
        }

        @JvmStatic
        fun unfilteredController(repository: ItemRepository, service: ItemService, context: CoroutineContext): HistoryListController {
            return HistoryListController(
                null,
                repository,
                service,
                context
            )
        }

        @JvmStatic
        fun pinnedController(repository: ItemRepository, service: ItemService, context: CoroutineContext, features: ConfigFeature): HistoryListController {
            // The pinning check is passed as a method reference, so it is not evaluated here but
            // whenever the controller calls it.
            return HistoryListController(
                true,
                repository,
                service,
                context,
                features::isConversationPinningEnabled
            )
        }

        @JvmStatic
        fun defaultSection(factory: SourceFactory): ItemSource {
            return factory.create(
                SourceConfig(
                    DefaultAvailabilityCheck(
                        1
                    )
                )
            )
        }
    }
}
