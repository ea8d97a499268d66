package com.normetec.prismandroid.service.preferences;

import android.app.Activity;

import com.normetec.prismandroid.PrismApplication;

/**
 * Fournit l'unique controleur de configuration, construit sur le contexte de l'application.
 */
public class ConfigurationControleurFactory
{
   private static ConfigurationControleur instance;

   /**
    * @return le controleur de configuration, jamais null ; un nouveau contexte d'application
    * (nouvelle application) donne un nouveau controleur
    */
   public static synchronized IConfigurationControleur<Activity> getInstance()
   {
      if (instance == null || instance.c != PrismApplication.getContext())
      {
         instance = new ConfigurationControleur();
      }
      return instance;
   }
}
