/*
 * Lazily created process-wide singleton; getInstance uses double-checked locking on a volatile
 * field so concurrent first calls create one instance.
 */
package com.prirotro.pinwheeltools.data.room.collect

class ToolRepository private constructor(){

    companion object{
        @Volatile
        private var instance:ToolRepository? = null

        fun getInstance():ToolRepository{
            return instance ?: synchronized(this) {
                instance ?: ToolRepository().also {
                    instance = it
                }
            }
        }
    }

}
