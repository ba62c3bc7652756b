/*
 * Holds a root component and a user component together as one value with structural equality.
 */
package R

import component.RootComponent
import component.UserComponent

data class RootComponentHolder(
    val rootComponent: RootComponent,
    val userComponent: UserComponent,
)
