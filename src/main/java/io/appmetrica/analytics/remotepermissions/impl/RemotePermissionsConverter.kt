/*
 * Converts the remote permission set to and from its protobuf form, storing each permission name
 * as UTF-8 bytes. toModel treats a null array as empty and merges duplicate names into one set
 * entry.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class RemotePermissionsConverter : ProtobufConverter<RemotePermissions, RemotePermissionsProto> {

    override fun fromModel(value: RemotePermissions): RemotePermissionsProto {
        val proto = RemotePermissionsProto()
        proto.permissions = value.permissions.map { it.toByteArray() }.toTypedArray()
        return proto
    }

    override fun toModel(value: RemotePermissionsProto): RemotePermissions {
        return RemotePermissions(
            (value.permissions?.map { String(it) })?.toSet() ?: emptySet()
        )
    }
}
