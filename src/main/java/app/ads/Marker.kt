/*
 * Members-free interface that implementing types carry only as a tag.
 */
package app.ads

interface Marker
