/*
 * An empty package-private class with no members or behavior.
 */
package com.mc.papapa.adapter;

class Placeholder {
}
