// Stand-in for Realm's base class of stored beans.
package io.realm;

public abstract class RealmObject {
}
