// Stand-in for CameraX (androidx.camera, not served; a device): the base of what a camera binds.
package androidx.camera.core

abstract class UseCase
