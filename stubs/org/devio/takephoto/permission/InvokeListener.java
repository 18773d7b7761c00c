// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto:takephoto_library, not served): asked before
// each pick or capture whether the permissions it needs are there.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
