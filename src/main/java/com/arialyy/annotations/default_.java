/*
 * Shared integer and string constants, with no methods or behavior.
 */
package com.arialyy.annotations;

public interface default_ {
  String default__4 = "";
  int return__3 = 162 ;
  int static__3 = 161 ;

   int strictfp__3 = 178 ;
   int long__3 = 177 ;
}
