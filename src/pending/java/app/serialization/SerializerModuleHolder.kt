package app.serialization

import app.events.EventRegistry

/**
 * Holds a shared [EventRegistry] without any registered serializers.
 */
abstract class SerializerModuleHolder {

    companion object {

        /**
         * Module whose contextual and polymorphic serializer maps are all empty.
         */
        @JvmField
        val module: EventRegistry = EventRegistry().apply {
            // The five maps are read-only empty maps, so every lookup on this shared instance
            // finds nothing and nothing can be added through them.
            class2ContextualFactory = emptyMap()
            polyBase2Serializers = emptyMap()
            polyBase2DefaultSerializerProvider = emptyMap()
            polyBase2NamedSerializers = emptyMap()
            polyBase2DefaultDeserializerProvider = emptyMap()
        }
    }
}
