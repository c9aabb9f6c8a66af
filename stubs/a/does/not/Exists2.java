// Stand-in for a class that the protection shell names in a branch that never runs.
package a.does.not;

public class Exists2 {
}
