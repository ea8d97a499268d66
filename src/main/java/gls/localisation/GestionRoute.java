package gls.localisation;

import gls.localisation.alertc.GestionAlertc;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.exception.ErreurAlertc;
import gls.localisation.exception.ErreurPR;
import gls.localisation.pr.EntitePr;
import gls.localisation.pr.GestionPr;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.recherche.Recherche;
import gls.localisation.tri.TriRoute;

import java.util.Vector;

/**
 * Classe de gestion des routes localisables.
 */
public class GestionRoute {

    /**
     * Objet de localisation gérant la route.
     */
    private Localisation localisation;

    /**
     * Constructeur.
     * @param currentLocalisation objet de localisation associé à la route.
     */
    public GestionRoute(Localisation currentLocalisation) {
        // Every method here writes its flags and sens to this object, including those that take a
        // Localisation argument. When it is null, the two traitement methods do nothing.
        localisation = currentLocalisation;
    }

    /**
     * Initialisation du traitement de localisation de la route pour chacun des référentiels.
     */
    public void traitementReferentiels() {
        // Alertc is processed first, then prpk. In the code here neither step reads the other's
        // flags.
        traitementAlertc();
        traitementPrpk();
    }

    /**
     * Traitement de localisation du réseau par rapport au référentiel alertc.
     * Le traitement consiste en un déplacement des points alertc pour les mettre en concordance
     * avec l'objet de localisation demandé, notamment en ce qui concerne la fin du réseau.
     * Le procédé est également utilisé pour la recherche du sens de déroulement du réseau.
     */
    public void traitementAlertc() {
        if(localisation != null) {
            if(LocalisationInfo.estLocalisableParAlertc && localisation.getRechercheAlertc()) {
                //indicateur alertc du troncon de depart
                localisation.setEstRouteAlertc(localisation.getTriRoute().getTronconDepart().getValeur(5).equals("1"));
                LocalisationInfo.ecrireLog("+--> est alertc "+localisation.getEstRouteAlertc());
                //Si la gestion de la fin de route est souhaitée & que la route n'est pas une rocade
                if(localisation.getEstRouteAlertc() && LocalisationInfo.gestionFinRoute && !localisation.getTriRoute().estRocade()) {
                    //On selctionne les extrimités de la route vis à vis du référentiel alertc
                    try {
                        // Extremity correction runs only for alertc routes with gestionFinRoute
                        // set, and never on a rocade.
                        verificationExtrimiteRouteAlertc(localisation);
                    }
                    catch(ErreurAlertc ex) {
                        //localisation est donc considérée comme non alertc
                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC "+ex);
                        // A failed extremity correction marks the route non-alertc, so the sens
                        // step below is skipped.
                        localisation.setEstRouteAlertc(false);
                    }
                    catch(Exception e){
                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC INCONNUE "+e);
                        e.printStackTrace();
                        // Unexpected errors are treated the same way, with the stack trace also
                        // printed.
                        localisation.setEstRouteAlertc(false);
                    }
                }
                //le référentiel de la localisation initialisé, on fixe le sens du réseau par rapport à alertc
                if(localisation.getEstRouteAlertc()) {
                    try{
                        // gestionSensAlertc sets the flag itself: true on success, and false
                        // before it throws. These catches only log, so that value is kept.
                        gestionSensAlertc(localisation.getTriRoute());
                    }
                    catch(ErreurAlertc ex){
                        LocalisationInfo.ecrireLog(ex.toString());
                    }
                    catch(Exception e){
                        LocalisationInfo.ecrireLog("ERREUR INCONNUE "+e.toString());
                    }
                }
                LocalisationInfo.ecrireLog("+--> est alert apres "+localisation.getEstRouteAlertc());
            }
            else {
                //localisation considérée comme non alertc
                localisation.setEstRouteAlertc(false);
            }
        }
    }

    /**
     * Traitement de localisation du réseau par rapport au référentiel prpk.
     * le processus corrige si besoin certaines données prpk en insérant des prpk en début ou fin de réseaux,
     * si le réseau ne contient aucun point prpk l'étude de ce réseau sera rejetée,
     * la méthode sert également à déterminer le sens de déroulement du réseau par rapport au déroulement du pr
     */
    public void traitementPrpk(){
        if(localisation != null){
            if(LocalisationInfo.estLocalisableParPrpk && localisation.getRecherchePrpk()) {
                //le traitement compare le sens de déroulement du réseau avec le sens de déroulement du prpk
                try{
                    // This must run before the end-of-route step. It sets estRoutePrpk, which
                    // gates that step, and the prpk sens, which decides whether the moved PR is
                    // decremented or incremented.
                    gestionSensPrpk(localisation.getTriRoute());
                }
                catch(ErreurPR ex){
                    // Every ErreurPR thrown by gestionSensPrpk has already cleared estRoutePrpk,
                    // so the end-of-route step below is skipped.
                    LocalisationInfo.ecrireLog(ex.toString());
                }
                catch(Exception e){
                    // Any other exception leaves estRoutePrpk at the value it had before this
                    // call.
                    LocalisationInfo.ecrireLog("ERREUR INCONNUE "+e.toString());
                }
                //Si la gestion des prpk en début et en fin de route est demandée
                //et que la route n'est pas une rocade
                if(localisation.getEstRoutePrpk() && LocalisationInfo.gestionFinRoute && !localisation.getTriRoute().estRocade()) {
                    // Errors from the end-of-route step are only logged. estRoutePrpk keeps the
                    // value set by gestionSensPrpk.
                    try {  traitementFinRoutePrpk(localisation); }
                    catch(ErreurPR ex){ LocalisationInfo.ecrireLog(ex.toString()); }
                    catch(Exception ex){
                        LocalisationInfo.ecrireLog("ERREUR INCONNUE "+ex.toString());
                    }
                }
            }
            else {  localisation.setEstRoutePrpk(false); }
        }
    }

    /**
     * Verification de traitement de la fin du réseau par rapport au référentiel alertc.
     * @param currentLoc objet de localisation référentiel alertc associé au réseau.
     * @throws ErreurAlertc.
     */
    public void verificationExtrimiteRouteAlertc(Localisation currentLoc) throws ErreurAlertc, Exception {
        // This method makes a non-rocade route start and end on alertc points. A point already on
        // the first or last troncon is re-set to that troncon's minimum or maximum abscissa.
        // Otherwise the first or last alertc point found on the route is moved there. Rocades are
        // only logged.
        InfoTroncon premierTroncon;
        InfoTroncon dernierTroncon;
        InfoTroncon tronconAvecAlertcMin;
        InfoTroncon tronconAvecAlertcMax;
        LocalisantAlertc alertcDebut = null;
        LocalisantAlertc alertcFin = null;
        TriRoute tri = currentLoc.getTriRoute();
        //uniquement si la localisation n'est pas une rocade
        if(!tri.estRocade()) {
            premierTroncon = tri.getPremierTroncon();
            dernierTroncon = tri.getDernierTroncon();
            //Si le premier troncon de la localisation contient une donnée alertc
            if(premierTroncon.estAlertc()) {
                alertcDebut = premierTroncon.getAlertcMin();
                //On vérifie que ce point alertc est correctement placé
                if(InfoTroncon.estAlertcDebut(premierTroncon, alertcDebut, false)) {
                    //Le point alertc est correctement placé, le traitement n'a pas besoin d'aller plus loin
                    LocalisationInfo.ecrireLog("LE POINT ALERTC DE DEBUT EST BIEN PLACE "+premierTroncon.getIdgdf());
                }
                //Le premier point placé n'étant pas le point débutant la route il faut le déplacer au début
                else {
                    // The point keeps its identity; only its abscissa changes to the troncon's
                    // minimum before it is added back.
                    alertcDebut.setDistanceAlertc(premierTroncon.getAbscisseMinimum());
                    //On ajoute à ce point la nouvelle abscisse rectificative
                    premierTroncon.ajouterAlertc(alertcDebut);
                    LocalisationInfo.ecrireLog("LE POINT ALERTC "+alertcDebut+" ETAIT MAL PLACE SUR LE PREMIER TRONCON "+premierTroncon.getIdgdf());
                }
            }
            //Sinon il faut récupéré le premier point alertc rencontrer dans le reseau pour le déplacer au début
            else {
                tronconAvecAlertcMin = tri.getPremierTronconAlertc();
                alertcDebut = tronconAvecAlertcMin.getAlertcMin();
                // The distance is set before deplacerAlertc, so the moved point arrives on the
                // first troncon already at its minimum abscissa.
                alertcDebut.setDistanceAlertc(premierTroncon.getAbscisseMinimum());
                tronconAvecAlertcMin.deplacerAlertc(alertcDebut, premierTroncon);
                LocalisationInfo.ecrireLog("LE POINT ALERTC "+alertcDebut+" A ETE DEPLACE DU TRONCON "+tronconAvecAlertcMin.getIdgdf()+" AU TRONCON "+premierTroncon.getIdgdf() );
            }
            if(alertcDebut == null) {
                throw new ErreurAlertc("AUCUN POINT ALERTC TROUVE EN DEBUT DE ROUTE");
            }
            //Si le dernier troncon de la localisation contient une donnée alertc
            if(dernierTroncon.estAlertc()) {
                alertcFin = dernierTroncon.getAlertcMax();
                //On vérifie que ce point alertc est correctement placé
                if(InfoTroncon.estAlertcFin(dernierTroncon, alertcFin, false)) {
                    //Le point alertc est correctement placé, le traitement n'a pas besoin d'aller plus loin
                    LocalisationInfo.ecrireLog("LE POINT ALERTC DE FIN EST BIEN PLACE "+dernierTroncon.getIdgdf());
                }
                else {
                    alertcFin.setDistanceAlertc(dernierTroncon.getAbscisseMaximum());
                    //On ajoute à ce point la nouvelle abscisse rectificative
                    dernierTroncon.ajouterAlertc(alertcFin);
                    LocalisationInfo.ecrireLog("LE POINT ALERTC "+alertcFin+" ETAIT MAL PLACE SUR LE DERNIER TRONCON "+dernierTroncon.getIdgdf());
                }
            }
            //Sinon il faut récupéré le dernier point alertc rencontrer dans le reseau pour le déplacer à la fin
            else {
                tronconAvecAlertcMax = tri.getDernierTronconAlertc();
                alertcFin = tronconAvecAlertcMax.getAlertcMax();
                // The distance is set before the move, so the point arrives on the last troncon at
                // its maximum abscissa.
                alertcFin.setDistanceAlertc(dernierTroncon.getAbscisseMaximum());
                tronconAvecAlertcMax.deplacerAlertc(alertcFin, dernierTroncon);
                LocalisationInfo.ecrireLog("LE POINT ALERTC "+alertcFin+" A ETE DEPLACE DU TRONCON "+tronconAvecAlertcMax.getIdgdf()+" AU TRONCON "+dernierTroncon.getIdgdf());
            }
            if(alertcFin == null) {
                //On lance l'exception ErreurAlertc pour signaler l'échec de la localisation sur alertc
                throw new ErreurAlertc("AUCUN POINT ALERTC TROUVE EN FIN DE ROUTE");
            }
            if(alertcDebut.getEntiteAlertc().getLocalisant() == alertcFin.getEntiteAlertc().getLocalisant()) {
                LocalisationInfo.ecrireLog("ERREUR LES POINTS ALERTC DE DEBUT ET DE FIN DE ROUTE SONT LES MEMES "+alertcDebut+" --> "+alertcFin);
            }
            else {
                LocalisationInfo.ecrireLog("LA ROUTE EST LOCALISABLE EN ALERTC "+alertcDebut+" --> "+alertcFin);
            }

        }
        else {
            LocalisationInfo.ecrireLog("LA ROUTE EST UNE ROCADE - LA RECHERCHE DES POINTS ALERTC N'EST PAS NECESSAIRE");
        }
    }

    /**
     * Traitement de la fin de route vis à vis du référentiel alertc.
     * @param currentLoc objet de localisation associé au réseau.
     * @throws ErreurAlertc.
     */
    public void traitementFinRouteAlertc(Localisation currentLoc) throws ErreurAlertc, Exception {
        // This method finds the first and last alertc localisants of the route using the troncons
        // before and after the start troncon. When gestionFinRoute is set, it puts them on the
        // first and last troncons at their extreme abscissa, either by re-setting the abscissa or
        // by moving the point from another troncon. The route is then marked alertc only if the
        // two localisants differ.
        Vector tableTronconsPrecedents;
        Vector tableTronconsSuivants;
        String val;
        Vector indicateurAbscisse;		//abscisses alertc du troncon étudié
        Vector indicateurGeo;			//localisants alertc du troncon étudié

        InfoTroncon bonPremierTroncon;
        InfoTroncon dernierTroncon;
        InfoTroncon tronconSelectionne;

        double distance;
        double distancePrecedente = Double.MAX_VALUE;

        boolean alertcTrouve;
        boolean estBienPlace;
        boolean sansPrecedents;
        boolean sansSuivants;
        boolean routeAvecSens;
        // gestionFinRoute is read once on entry. Without it, the searches still run and decide the
        // alertc flag, but no troncon is modified.
        boolean conjectureTroncon = LocalisationInfo.gestionFinRoute;

        int i;
        int k;
        int abscisseDebut;
        int abscisseFin;
        int taille;
        String valeurFin;
        String localisantDebut;
        String localisantFin;

        TriRoute triRoute = currentLoc.getTriRoute();

        //On recupere la table de troncons précedents et des suivants
        tableTronconsPrecedents = triRoute.getTronconsPrecedent();
        // In tronconsPrecedent the last element is the route's first troncon, and in
        // tronconsSuivant the last element is the route's last troncon. Reading precedents from
        // the end down to 0, then the start troncon, then suivants from 0 upward walks the route
        // in order from its start. The end searches below walk the same path in reverse.
        tableTronconsSuivants = triRoute.getTronconsSuivant();
        // Reference 9 holds the alertc abscissas and reference 8 the matching localisants, as the
        // helpers below write them back to fields 9 and 8. The two lists are parallel, so index k
        // in one names the same point in the other. Every removal or insertion must touch both.
        tronconSelectionne = triRoute.getTronconDepart();

        //On teste si la localisation contient des troncons précedents et/ou suivants
        sansPrecedents = (tableTronconsPrecedents.size() == 0);
        sansSuivants = (tableTronconsSuivants.size() == 0);

        LocalisationInfo.ecrireLog("!--> Traitement de la fin de la route -- "+tronconSelectionne.getIdgdf());

        //Si la table des troncons précedents n'est pas vide, le premier troncon est le dernier de cette table
        if(!sansPrecedents) {
            bonPremierTroncon = (InfoTroncon)tableTronconsPrecedents.get(tableTronconsPrecedents.size()-1);
            //récupération de ses abscisses alertc
            indicateurAbscisse = bonPremierTroncon.getAbscissesReferentiel(9);
            // In digitisation direction the route start is abscissa 0. On an inverse troncon it is
            // the far end: field 4 gives the written value and getLongueur gives the compared
            // value.
            if(!bonPremierTroncon.estInverse()) {
                val = "0";
                abscisseDebut = 0;
            }
            else {
                val = bonPremierTroncon.getValeur(4);
                abscisseDebut = bonPremierTroncon.getLongueur();
            }
        } else {	//cas où la table des troncons précedents est vide
            // With no previous troncons, the start troncon is also the first troncon of the route.
            indicateurAbscisse = tronconSelectionne.getAbscissesReferentiel(9);
            bonPremierTroncon = tronconSelectionne;
            if(!bonPremierTroncon.estInverse()) {
                val = "0";
                abscisseDebut = 0;
            }
            else {
                val = bonPremierTroncon.getValeur(4);
                abscisseDebut = bonPremierTroncon.getLongueur();
            }
        }

        LocalisationInfo.ecrireLog("+--> Init fin de route OK - "+bonPremierTroncon.getIdgdf()+" -- "+bonPremierTroncon.getNum());

        //Après ce traitement abscisseDebut et val correspondent à l'abscisse de debut du premier troncon
        //dans le sens de numérisation de celui ci
        if(indicateurAbscisse.size() != 0) {
            alertcTrouve = true;
        }
        else {
            alertcTrouve = false;
        }
        //Si il y a un alertc sur le premier troncon
        if(alertcTrouve) {
            LocalisationInfo.ecrireLog("+--> Premier troncon alertc");
            // This looks for the smallest abscissa and stops early on one equal to abscisseDebut.
            // Example with "120;0;40" and abscisseDebut 0: i=0 gives k=0 and a minimum of 120; i=1
            // finds 0, which equals the start, so k=1 and the loop stops with estBienPlace true.
            // With "120;40" the loop ends with k=1, minimum 40 and estBienPlace false.
            i = -1;
            k = -1;
            estBienPlace = false;
            //recherche du point le plus à gauche, arrêt si un point est sur l'abscisse de début
            while(!estBienPlace && i < (indicateurAbscisse.size() - 1)) {
                i++;
                // A non-numeric abscissa makes parseDouble throw NumberFormatException, which
                // propagates out of this method.
                distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                if(distance < distancePrecedente) {
                    if(distance != abscisseDebut) {
                        k = i;
                        distancePrecedente = distance;
                    } else {
                        k = i;
                        estBienPlace = true;
                    }
                }
            }
            LocalisationInfo.ecrireLog("+--> Recherche distance premier troncon alertc ok "+estBienPlace);
            // k stays -1 only if no abscissa is below Double.MAX_VALUE. In that case there is no
            // start localisant.
            if(k != -1) {
                //recupération du localisant du premier point
                indicateurGeo = bonPremierTroncon.getReferentiels(8);
                localisantDebut = (String)indicateurGeo.get(k);
            } else {
                localisantDebut = null;
                indicateurGeo = null;
            }
            if(conjectureTroncon) {
                //Si le point n'est pas bien placé il faut le déplacer au début du troncon
                if(!estBienPlace) {
                    if(k != -1) {
                        // Only the abscissa of point k is rewritten, and its localisant stays.
                        // Both fields are rewritten only when a point is moved from another
                        // troncon.
                        miseAJourDistanceAlertc(bonPremierTroncon, k, indicateurAbscisse, val);
                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                "Fin de route gérée - Aucun troncon avant");
                    }
                    else {
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                " fin de route # "+bonPremierTroncon.getIdgdf()+
                                "  #  "+bonPremierTroncon.getAbscissesReferentiel(9));
                    }
                }
                else {
                    LocalisationInfo.ecrireLog("+--> La route a un point alertc bien place au debut de la route");
                }
            }
        }
        //Sinon cela veut dire que le premier troncon n'a pas de referentiels alertc
        else {
            // The first troncon has no alertc abscissa. The first alertc point is then searched on
            // the previous troncons, then on the start troncon, then on the following troncons, in
            // route order.
            taille = tableTronconsPrecedents.size();
            LocalisationInfo.ecrireLog("+--> Premier troncon non alertc "+taille);
            InfoTroncon t1;

            //Parcours des troncons précedents jusqu'à trouver un troncon alertc
            if(taille > 1) {
                // k starts on the last element, which is the first troncon already checked, and
                // decrements before reading. So the scan covers taille-2 down to 0; with taille 4
                // it reads indices 2, 1, 0. With one element there is nothing else to scan. t1
                // ends as the troncon where the point was found.
                k = taille-1;
                t1 = null;
                while((k > 0) && (!alertcTrouve)) {
                    k--;
                    t1 = (InfoTroncon)tableTronconsPrecedents.get(k);
                    LocalisationInfo.ecrireLog("+--> Num troncon tmp "+t1.getNum()+" -- "+t1.getIdgdf());
                    indicateurAbscisse = t1.getAbscissesReferentiel(9);
                    if(indicateurAbscisse.size() != 0) {
                        alertcTrouve = true;
                    } else {
                        alertcTrouve = false;
                    }
                }
            }
            else {
                t1 = null;
            }
            //Si l'alertc a été trouvé sur un troncon précedent
            if(alertcTrouve) {
                LocalisationInfo.ecrireLog("+--> Troncon avant alertc trouve "+indicateurAbscisse.size());
                k = -1;
                i = -1;
                //Recherche de l'alertc le plus à gauche sur ce troncon
                while(i < (indicateurAbscisse.size() - 1)) {
                    i++;
                    LocalisationInfo.ecrireLog("+--> Distance alertc tmp # "+(String)indicateurAbscisse.get(i));
                    distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                    if(distance < distancePrecedente) {
                        k = i;
                        distancePrecedente = distance;
                    }
                }
                LocalisationInfo.ecrireLog("+--> Recherche distance alertc ok ");
                if(k != -1) {
                    indicateurGeo = t1.getReferentiels(8);
                    localisantDebut = (String)indicateurGeo.get(k);
                } else {
                    localisantDebut = null;
                    indicateurGeo = null;
                }
                //SI la gestion des extrimités de la route est demandée
                if(conjectureTroncon) {
                    // Moving a point replaces the first troncon's alertc fields with this single
                    // localisant at abscissa val. That troncon had an empty abscissa list in this
                    // branch. The write must come before the removals, because it reads
                    // indicateurGeo.get(k). The source troncon's two lists, now one shorter, are
                    // then written back.
                    if(k != -1) {
                        //le localisant est placé au début du premier troncon
                        miseAJourDonneesAlertcTroncon(bonPremierTroncon, (String)indicateurGeo.get(k), val);
                        //suppression de la valeur k dans les tables
                        indicateurAbscisse.remove(k);
                        indicateurGeo.remove(k);
                        // If the source troncon held only this point, both of its alertc fields
                        // become empty strings.
                        miseAJourDistanceAlertc(t1, indicateurAbscisse, indicateurGeo);
                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                t1.getIdgdf()+
                                " Fin de route gérée - Troncon avant "+
                                t1.getReferentiels(8));
                    }
                    else {
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                " fin de route # "+bonPremierTroncon.getIdgdf()+
                                "  #  "+t1.getAbscissesReferentiel(9));
                    }
                }
            }
            //Sinon il faut gerer les alertc référencés sur le troncon sélectionné
            else {
                LocalisationInfo.ecrireLog("+--> Traitement du troncon selectionne");
                // With no previous troncons, the start troncon is the first troncon and was
                // already found empty, so it is not read again.
                if(taille != 0) {
                    indicateurAbscisse = tronconSelectionne.getAbscissesReferentiel(9);
                    alertcTrouve = indicateurAbscisse.size() != 0;
                }
                LocalisationInfo.ecrireLog("+--> Recherche distance alertc sur le troncon selectionne "+alertcTrouve);
                //Si le troncon selectionne possede un indicateur alertc
                if(alertcTrouve) {
                    LocalisationInfo.ecrireLog("+--> Troncon selectionne alertc");
                    k = -1;
                    i = -1;
                    //Recherche de l'alertc le plus à gauche sur ce troncon
                    while(i < (indicateurAbscisse.size() - 1)) {
                        i++;
                        distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                        if(distance < distancePrecedente) {
                            k = i;
                            distancePrecedente = distance;
                        }
                    }
                    if(k != -1) {
                        indicateurGeo = tronconSelectionne.getReferentiels(8);
                        localisantDebut = (String)indicateurGeo.get(k);
                    } else {
                        localisantDebut = null;
                        indicateurGeo = null;
                    }
                    //SI la gestion des extrimités de la route est demandée
                    if(conjectureTroncon) {
                        if(k != -1) {
                            //mise à jour des donnees alertc du premier troncon
                            miseAJourDonneesAlertcTroncon(bonPremierTroncon, (String)indicateurGeo.get(k), val);
                            //suppression de la valeur k dans les tables
                            indicateurAbscisse.remove(k);
                            indicateurGeo.remove(k);
                            miseAJourDistanceAlertc(tronconSelectionne, indicateurAbscisse, indicateurGeo);
                            LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                    "Fin de route gérée - Troncon selectionne "+
                                    tronconSelectionne.getReferentiels(8)+" -- "+tronconSelectionne.getAbscissesReferentiel(9));
                        }
                        else {
                            LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                    " fin de route # "+t1.getIdgdf()+
                                    "  #  "+t1.getAbscissesReferentiel(9));
                        }
                    }
                }
                //Sinon il faut gerer les troncons suivants.
                else {
                    // The following troncons are scanned from index 0 outward, which continues in
                    // route order after the start troncon.
                    int tailleSuivants = tableTronconsSuivants.size();
                    LocalisationInfo.ecrireLog("+--> Troncon selectionne non alertc "+tailleSuivants);
                    if(tailleSuivants > 0) {
                        i = -1;
                        InfoTroncon tronconSuivant = null;
                        //Parcours de la table des troncons suivants
                        while((i < tailleSuivants-1) && (!alertcTrouve)) {
                            i++;
                            tronconSuivant = (InfoTroncon)tableTronconsSuivants.get(i);
                            indicateurAbscisse = tronconSuivant.getAbscissesReferentiel(9);
                            if(indicateurAbscisse.size() != 0) {
                                alertcTrouve = true;
                            } else {
                                alertcTrouve = false;
                            }
                        }
                        //Si il y a un alertc sur l'un des troncons suivants
                        if(alertcTrouve) {
                            LocalisationInfo.ecrireLog("+--> Troncon suivant alertc OK");
                            i = -1;
                            k = -1;
                            while(i < (indicateurAbscisse.size() - 1)) {
                                i++;
                                distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                                if(distance < distancePrecedente) {
                                    k = i;
                                    distancePrecedente = distance;
                                }
                            }
                            if(k != -1) {
                                indicateurGeo = tronconSuivant.getReferentiels(8);
                                localisantDebut = (String)indicateurGeo.get(k);
                            } else {
                                localisantDebut = null;
                                indicateurGeo = null;
                            }
                            //SI la gestion des extrimités de la route est demandée
                            if(conjectureTroncon) {
                                if(k != -1) {
                                    //le premier point alertc est placé au début du premier troncon.
                                    miseAJourDonneesAlertcTroncon(bonPremierTroncon, (String)indicateurGeo.get(k), val);
                                    //suppression de la valeur d'abscisse k dans les tables
                                    indicateurAbscisse.remove(k);
                                    indicateurGeo.remove(k);
                                    miseAJourDistanceAlertc(tronconSuivant, indicateurAbscisse, indicateurGeo);
                                    LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                            "Fin de route gérée - Troncon apres "+
                                            tronconSuivant.getReferentiels(8)+" -- "+tronconSuivant.getAbscissesReferentiel(9));
                                    LocalisationInfo.ecrireLog("!--> Troncon debut apres "+bonPremierTroncon.getReferentiels(8)+" -- "+bonPremierTroncon.getAbscissesReferentiel(9));
                                }
                                else {
                                    LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                            " fin de route # "+tronconSuivant.getIdgdf()+
                                            "  #  "+tronconSuivant.getAbscissesReferentiel(9));
                                }
                            }
                        }
                        else {
                            // No alertc point on the whole route leaves localisantDebut null, so
                            // the route is marked non-alertc at the end of the method.
                            LocalisationInfo.ecrireLog("#--> ERREUR ALERTC DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " +
                                    bonPremierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN POINT ALERTC");
                            localisantDebut = null;
                            indicateurGeo = null;
                        }
                    }
                    else {
                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " +
                                bonPremierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN POINT ALERTC");
                        localisantDebut = null;
                        indicateurGeo = null;
                    }
                }
            }
        }
        LocalisationInfo.ecrireLog("+--> Nb troncon suivant "+tableTronconsSuivants.size());
        //si la table des troncons suivants n'est pas vide, le dernier troncon est le dernier de cette table
        if(!sansSuivants) {
            // With no following troncons, the start troncon is also the last troncon.
            dernierTroncon = (InfoTroncon)tableTronconsSuivants.get(tableTronconsSuivants.size()-1);
            indicateurAbscisse = dernierTroncon.getAbscissesReferentiel(9);
            // The end mirrors the start. In digitisation direction it is the far end, from field 4
            // and getLongueur; on an inverse troncon it is 0.
            if(!dernierTroncon.estInverse()) {
                valeurFin = dernierTroncon.getValeur(4);
                abscisseFin = dernierTroncon.getLongueur();
            }
            else {
                valeurFin = "0";
                abscisseFin = 0;
            }
        } else {
            indicateurAbscisse = tronconSelectionne.getAbscissesReferentiel(9);
            dernierTroncon = tronconSelectionne;
            if(!dernierTroncon.estInverse()) {
                valeurFin = dernierTroncon.getValeur(4);
                abscisseFin = dernierTroncon.getLongueur();
            }
            else {
                valeurFin = "0";
                abscisseFin = 0;
            }
        }
        if(indicateurAbscisse.size() != 0) {
            alertcTrouve = true;
        }
        else {
            alertcTrouve = false;
        }
        // The end searches look for a maximum and start from -1.0, so every non-negative abscissa
        // beats it. The start part left this variable at its smallest abscissa.
        distancePrecedente = -1.0;
        //si le dernier troncon contient un alertc
        if(alertcTrouve) {
            LocalisationInfo.ecrireLog("+--> Le dernier troncon est alertc");
            // This mirrors the start search, looking for the largest abscissa and stopping on one
            // equal to abscisseFin. Example with "0;200;350" and abscisseFin 350: k becomes 0,
            // then 1, then 2, where 350 matches and estBienPlace becomes true. With "0;200" the
            // loop ends with k=1 and the point is not well placed.
            i = -1;
            k = -1;
            estBienPlace = false;
            //recherche du point le plus à droite, arrêt si un point est sur l'abscisse de fin
            while(!estBienPlace && (i < (indicateurAbscisse.size() - 1))) {
                i++;
                distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                if(distance > distancePrecedente) {
                    if(distance != abscisseFin) {
                        k = i;
                        distancePrecedente = distance;
                    }
                    else {
                        k = i;
                        estBienPlace = true;
                    }
                }
            }
            // The end localisant is taken from reference 8 at the same index k, or null when no
            // abscissa was found.
            localisantFin = k != -1 ? (String)dernierTroncon.getReferentiels(8).get(k) : null;
            //on demande la gestion des fins de route sur le dernier troncon
            if(conjectureTroncon) {
                //si l'alertc n'était pas bien placé
                if(!estBienPlace) {
                    if(k != -1) {
                        miseAJourDistanceAlertc(dernierTroncon, k, indicateurAbscisse, valeurFin);
                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                "Fin de route gérée - Aucun troncon avant");
                    }
                    else {
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                " fin de route # "+dernierTroncon.getIdgdf()+
                                "  #  "+dernierTroncon.getAbscissesReferentiel(9));
                    }
                }
                else {
                    LocalisationInfo.ecrireLog("+--> La route a un point alertc bien place à la fin de la route");
                }
            }
        }
        //Sinon il faut chercher le dernier point alertc sur un autre troncon
        else {
            LocalisationInfo.ecrireLog("+--> Le dernier troncon n'est pas alertc");
            taille = tableTronconsSuivants.size();
            InfoTroncon t1;
            //Parcours des troncons suivants jusqu'à trouver un troncon alertc
            if(taille > 1) {
                k = taille - 1;
                t1 = null;
                while((k > 0) && (!alertcTrouve)) {
                    k--;
                    t1 = (InfoTroncon)tableTronconsSuivants.get(k);
                    indicateurAbscisse = t1.getAbscissesReferentiel(9);
                    alertcTrouve = indicateurAbscisse.size() != 0;
                }
            }
            else {
                t1 = null;
                alertcTrouve = false;
            }
            //Si l'alertc a été trouvé sur un troncon suivant
            if(alertcTrouve) {
                k = -1;
                i = -1;
                while(i < (indicateurAbscisse.size() - 1)) {
                    i++;
                    distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                    if(distance > distancePrecedente) {
                        k = i;
                        distancePrecedente = distance;
                    }
                }
                if(k != -1) {
                    indicateurGeo = t1.getReferentiels(8);
                    localisantFin = (String)indicateurGeo.get(k);
                }
                else {
                    localisantFin = null;
                }
                //Si la gestion des extrimités de la route est demandée
                if(conjectureTroncon) {
                    // This follows the same order as at the start: the last troncon's alertc
                    // fields are replaced before the point is removed from its source troncon's
                    // lists.
                    if(k != -1)	{
                        miseAJourDonneesAlertcTroncon(dernierTroncon, (String)indicateurGeo.get(k), valeurFin);
                        //suppression de la valeur d'abscisse k dans les tables
                        indicateurAbscisse.remove(k);
                        indicateurGeo.remove(k);
                        miseAJourDistanceAlertc(t1, indicateurAbscisse, indicateurGeo);
                        LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                "Fin de route gérée - Troncon avant "+
                                t1.getReferentiels(8));
                    }
                    else {
                        LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                " fin de route # "+t1.getIdgdf()+
                                "  #  "+t1.getAbscissesReferentiel(9));
                    }
                }
            }
            //Sinon il faut gerer les alertc référencés sur le troncon sélectionné
            else {
                boolean alertcSelectionne = false;
                // With no following troncons, the start troncon is the last troncon and was
                // already found empty.
                if(taille != 0) {
                    indicateurAbscisse = tronconSelectionne.getAbscissesReferentiel(9);
                    alertcSelectionne = indicateurAbscisse.size() != 0;
                }
                //Si le troncon selectionne possede un indicateur alertc
                if(alertcSelectionne) {
                    i = -1;
                    k = -1;
                    //Recherche de l'alertc le plus à droite sur ce troncon
                    while(i < (indicateurAbscisse.size() - 1)) {
                        i++;
                        distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                        if(distance > distancePrecedente) {
                            k = i;
                            distancePrecedente = distance;
                        }
                    }
                    if(k != -1){
                        indicateurGeo = tronconSelectionne.getReferentiels(8);
                        localisantFin = (String)indicateurGeo.get(k);
                    } else {
                        localisantFin = null;
                    }
                    //SI la gestion des extrimités de la route est demandée
                    if(conjectureTroncon) {
                        if(k != -1) {
                            miseAJourDonneesAlertcTroncon(dernierTroncon, (String)indicateurGeo.get(k), valeurFin);
                            //suppression de la valeur k dans les tables
                            indicateurAbscisse.remove(k);
                            indicateurGeo.remove(k);
                            miseAJourDistanceAlertc(tronconSelectionne, indicateurAbscisse, indicateurGeo);
                            LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                    "Fin de route gérée - Troncon selectionne "+
                                    dernierTroncon.getReferentiels(8));
                        }
                        else {
                            LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                    " fin de route # "+t1.getIdgdf()+
                                    "  #  "+t1.getAbscissesReferentiel(9));
                        }
                    }
                }
                //Sinon il faut gerer les troncons précedents.
                else {
                    int taillePrecedents = tableTronconsPrecedents.size();
                    if(taillePrecedents > 0) {
                        InfoTroncon tronconPrecedent = null;
                        i = -1;
                        //Parcours de la table des troncons précedents.
                        while((i < taillePrecedents-1) && (!alertcSelectionne)) {
                            i++;
                            tronconPrecedent = (InfoTroncon)tableTronconsPrecedents.get(i);
                            indicateurAbscisse = tronconPrecedent.getReferentiels(9);
                            if(indicateurAbscisse.size() != 0) {
                                alertcSelectionne = true;
                            } else {
                                alertcSelectionne = false;
                            }
                        }
                        //Si il y a un alertc sur l'un des troncons précedents
                        if(alertcSelectionne) {
                            i = -1;
                            k = -1;
                            while(i < (indicateurAbscisse.size() - 1)) {
                                i++;
                                distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                                if(distance > distancePrecedente) {
                                    k = i;
                                    distancePrecedente = distance;
                                }
                            }
                            if(k != -1) {
                                indicateurGeo = tronconPrecedent.getReferentiels(8);
                                localisantFin = (String)indicateurGeo.get(k);
                            } else {
                                localisantFin = null;
                            }
                            //SI la gestion des extrimités de la route est demandée
                            if(conjectureTroncon) {
                                if(k != -1) {
                                    //le dernier point alertc est placé à la fin du dernier troncon.
                                    miseAJourDonneesAlertcTroncon(dernierTroncon, (String)indicateurGeo.get(k), valeurFin);
                                    //suppression de la valeur d'abscisse k dans les tables
                                    indicateurAbscisse.remove(k);
                                    indicateurGeo.remove(k);
                                    miseAJourDistanceAlertc(tronconPrecedent, indicateurAbscisse, indicateurGeo);
                                    LocalisationInfo.ecrireLog("!--> Le troncon a été mis à jour - "+
                                            "Fin de route gérée - Troncon apres "+
                                            tronconPrecedent.getReferentiels(8)+" -- "+tronconPrecedent.getAbscissesReferentiel(9));
                                    LocalisationInfo.ecrireLog("!--> Troncon fin apres "+dernierTroncon.getReferentiels(8)+" -- "+dernierTroncon.getAbscissesReferentiel(9));
                                }
                                else {
                                    LocalisationInfo.ecrireLog("#--> Erreur mise à jour troncon" +
                                            " fin de route # "+tronconPrecedent.getIdgdf()+
                                            "  #  "+tronconPrecedent.getAbscissesReferentiel(9));
                                }
                            }
                        }
                        else {
                            LocalisationInfo.ecrireLog("#--> ERREUR ALERTC FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " +
                                    dernierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN POINT ALERTC");
                            localisantFin = null;
                        }
                    }
                    else {
                        LocalisationInfo.ecrireLog("#--> ERREUR ALERTC FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " +
                                dernierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN POINT ALERTC");
                        localisantFin = null;
                    }
                }
            }
        }
        //SI le premier et le dernier localisant alertc de la route sont déterminés.
        if(localisantDebut != null && localisantFin != null) {
            try {
                LocalisationInfo.ecrireLog("+--> Localisants alertc "+localisantDebut+" --- "+localisantFin);
                // Both localisant strings are parsed here. The route stays alertc only if both
                // parse and their entities carry different localisants. Any exception in this
                // block marks the route non-alertc.
                LocalisantAlertc chainageDebut = new LocalisantAlertc(localisantDebut, null);
                LocalisantAlertc chainageFin = new LocalisantAlertc(localisantFin, null);
                LocalisationInfo.ecrireLog("+--> Localisants alertc "+chainageDebut+" --- "+chainageFin);
                //Si les localisants des chainages A et B sont différents.
                if(chainageDebut.getEntiteAlertc().getLocalisant() != chainageFin.getEntiteAlertc().getLocalisant()) {
                    LocalisationInfo.ecrireLog("+--> Sens Alertc Route "+false);
                    routeAvecSens = true;
                }
                else {
                    routeAvecSens = false;
                }
            } catch(Exception ex2) {
                LocalisationInfo.ecrireLog("#--> ERREUR SENS ALERTC FIN "+ex2.toString());
                routeAvecSens = false;
            }
        }
        else {
            // If either end localisant is missing, the route is marked non-alertc.
            routeAvecSens = false;
        }
        LocalisationInfo.ecrireLog("!--> Traitement terminé <--!");
        localisation.setEstRouteAlertc(routeAvecSens);
        // This flag is set to false on every path through this method.
        localisation.getSens().setSensRouteAlertcOk(false);
    }

    /**
     * Traitement des extrimités de route vis à vis du référentiel prpk.
     * @param currentLoc objet de localisation associé au réseau.
     * @throws ErreurPR.
     */
    public void traitementFinRoutePrpk(Localisation currentLoc) throws ErreurPR, Exception {
        // This mirrors the alertc search on the prpk references: 7 holds the abscissas and 6 the
        // localisants, as written by miseAJourDonneesPrpkTroncon. It then writes the start and end
        // PRs with their numbers shifted by one according to the prpk sens. A null currentLoc does
        // nothing.
        if(currentLoc != null) {
            TriRoute triRoute = currentLoc.getTriRoute();
            // Without a tri there are no troncon lists to work on, so the method stops before
            // reading any.
            if(triRoute == null) {
                throw new ErreurPR("#--> LE TRI N'A PAS ETE INITIALISE # TRAITEMENT FIN DE ROUTE PR IMPOSSIBLE");
            }
            Vector tableTronconsPrecedents = triRoute.getTronconsPrecedent();
            Vector tableTronconsSuivants = triRoute.getTronconsSuivant();
            InfoTroncon tronconSelectionne = triRoute.getTronconDepart();
            boolean sansPrecedents = (tableTronconsPrecedents.size() == 0);
            boolean sansSuivants = (tableTronconsSuivants.size() == 0);

            LocalisationInfo.ecrireLog("!--> Traitement de la fin de la route -- "+tronconSelectionne.getIdgdf());

            InfoTroncon premierTroncon;
            Vector indicateurAbscisse;
            if(!sansPrecedents) {
                premierTroncon = (InfoTroncon)tableTronconsPrecedents.get(tableTronconsPrecedents.size()-1);
                indicateurAbscisse = premierTroncon.getAbscissesReferentiel(7);
            }
            else {
                indicateurAbscisse = tronconSelectionne.getAbscissesReferentiel(7);
                premierTroncon = tronconSelectionne;
            }

            LocalisationInfo.ecrireLog("+--> Init fin de route OK");
            boolean prpkTrouve;
            if(indicateurAbscisse.size() != 0) {
                prpkTrouve = true;
            }
            else {
                prpkTrouve = false;
            }
            LocalisationInfo.ecrireLog("+--> Tmp distance prpk troncon : "+indicateurAbscisse.size());

            int i;
            int k;
            int taille;
            double distance;
            double distancePrecedente;
            boolean estBienPlace;
            int indexDebut = -1;
            boolean prpkDebutAFixer;
            InfoTroncon bonPremierTroncon;
            Vector referentielGeoDebut;

            if(prpkTrouve) {
                LocalisationInfo.ecrireLog("+--> Premier troncon prpk");
                estBienPlace = false;
                i = -1;
                // Unlike the alertc version, a start point counts as well placed only at abscissa
                // 0.0, whatever the troncon's direction. Example: "30;0" stops at index 1, which
                // is well placed; "30;12" gives indexDebut=1, which must be fixed.
                distancePrecedente = Double.MAX_VALUE;
                //recherche du prpk le plus à gauche, arrêt si un prpk est à l'abscisse 0
                while(!estBienPlace && i < (indicateurAbscisse.size() - 1)) {
                    i++;
                    distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                    if(distance < distancePrecedente) {
                        if(distance != 0.0) {
                            indexDebut = i;
                            distancePrecedente = distance;
                        } else {
                            estBienPlace = true;
                            indexDebut = i;
                        }
                    }
                }
                LocalisationInfo.ecrireLog("+--> Recherche distance premier troncon prpk ok "+estBienPlace);
                if(!estBienPlace) {
                    LocalisationInfo.ecrireLog("!--> Le troncon du debut a un prpk mal place en debut de route");
                    prpkDebutAFixer = true;
                }
                else {
                    LocalisationInfo.ecrireLog("+--> La route a un prpk bien place au debut de la route");
                    prpkDebutAFixer = false;
                }
                referentielGeoDebut = premierTroncon.getReferentiels(6);
                // The start PR stays on the first troncon; whether it moves depends only on
                // prpkDebutAFixer.
                bonPremierTroncon = premierTroncon;
            } else {
                taille = tableTronconsPrecedents.size();
                LocalisationInfo.ecrireLog("+--> Premier troncon non prpk "+taille);
                //Parcours des troncons précedents jusqu'à trouver un troncon prpk
                if(taille > 1) {
                    // This is the same backward scan as for alertc: indices taille-2 down to 0.
                    // bonPremierTroncon ends as the troncon holding the point.
                    k = taille-1;
                    bonPremierTroncon = null;
                    while((k > 0) && (!prpkTrouve)) {
                        k--;
                        bonPremierTroncon = (InfoTroncon)tableTronconsPrecedents.get(k);
                        indicateurAbscisse = bonPremierTroncon.getAbscissesReferentiel(7);
                        if(indicateurAbscisse.size() != 0) {
                            prpkTrouve = true;
                        } else {
                            prpkTrouve = false;
                        }
                    }
                }
                else {
                    bonPremierTroncon = null;
                }
                if(prpkTrouve) {
                    LocalisationInfo.ecrireLog("+--> Troncon avant alertc trouve "+indicateurAbscisse.size());
                    i = -1;
                    indexDebut = -1;
                    distancePrecedente = Double.MAX_VALUE;
                    while(i < (indicateurAbscisse.size() - 1)) {
                        i++;
                        LocalisationInfo.ecrireLog("+--> Distance alertc tmp # "+(String)indicateurAbscisse.get(i));
                        distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                        if(distance < distancePrecedente) {
                            indexDebut = i;
                            distancePrecedente = distance;
                        }
                    }
                    LocalisationInfo.ecrireLog("+--> Recherche distance prpk ok");
                    referentielGeoDebut = bonPremierTroncon.getReferentiels(6);
                    LocalisationInfo.ecrireLog("!--> Le prpk a ete trouve avant "+bonPremierTroncon.getValeur(6));
                    // A point found on another troncon always has to be copied to the first
                    // troncon.
                    prpkDebutAFixer = true;
                } else {
                    LocalisationInfo.ecrireLog("+--> Traitement du troncon selectionne");
                    // With no previous troncons, the start troncon was already checked as the
                    // first troncon.
                    if(taille != 0) {
                        indicateurAbscisse = tronconSelectionne.getAbscissesReferentiel(7);
                        prpkTrouve = indicateurAbscisse.size() != 0;
                    }
                    LocalisationInfo.ecrireLog("+--> Recherche distance alertc sur le troncon selectionne "+prpkTrouve);
                    if(prpkTrouve) {
                        LocalisationInfo.ecrireLog("+--> Troncon selectionne prpk");
                        i = -1;
                        indexDebut = -1;
                        distancePrecedente = Double.MAX_VALUE;
                        while(i < (indicateurAbscisse.size() - 1)) {
                            i++;
                            distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                            if(distance < distancePrecedente){
                                indexDebut = i;
                                distancePrecedente = distance;
                            }
                        }
                        referentielGeoDebut = tronconSelectionne.getReferentiels(6);
                        LocalisationInfo.ecrireLog("!--> Le prpk a ete trouve sur le troncon selectionne "+tronconSelectionne.getValeur(6));
                        bonPremierTroncon = tronconSelectionne;
                        prpkDebutAFixer = true;
                    }
                    else {
                        taille = tableTronconsSuivants.size();
                        LocalisationInfo.ecrireLog("+--> Troncon selectionne non alertc "+taille);
                        if(taille > 0) {
                            bonPremierTroncon = null;
                            k = -1;
                            while((k < taille-1) && (!prpkTrouve)) {
                                k++;
                                bonPremierTroncon = (InfoTroncon)tableTronconsSuivants.get(k);
                                indicateurAbscisse = bonPremierTroncon.getAbscissesReferentiel(7);
                                prpkTrouve = indicateurAbscisse.size() != 0;
                            }
                            if(prpkTrouve) {
                                LocalisationInfo.ecrireLog("+--> Troncon suivant alertc OK");
                                i = -1;
                                indexDebut = -1;
                                distancePrecedente = Double.MAX_VALUE;
                                while(i < (indicateurAbscisse.size() - 1)) {
                                    i++;
                                    distance = Double.parseDouble((String)indicateurAbscisse.get(i));
                                    if(distance < distancePrecedente) {
                                        indexDebut = i;
                                        distancePrecedente = distance;
                                    }
                                }
                                referentielGeoDebut = bonPremierTroncon.getReferentiels(6);
                                LocalisationInfo.ecrireLog("!--> Le prpk a ete trouve apres "+bonPremierTroncon.getValeur(6));
                                prpkDebutAFixer = true;
                            }
                            else {
                                LocalisationInfo.ecrireLog("#--> ERREUR PRPK DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LE DEBUT DE ROUTE # " +
                                        premierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN PRPK");
                                // With no PR on the route, indexDebut stays -1, and the final step is
                                // skipped without modifying any troncon.
                                indicateurAbscisse = null;
                                referentielGeoDebut = null;
                                bonPremierTroncon = null;
                                prpkDebutAFixer = false;
                                indexDebut = -1;
                            }
                        }
                        else {
                            LocalisationInfo.ecrireLog("#--> ERREUR PRPK DEBUT ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LE DEBUT DE ROUTE # " +
                                    premierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN PRPK");
                            indicateurAbscisse = null;
                            referentielGeoDebut = null;
                            bonPremierTroncon = null;
                            prpkDebutAFixer = false;
                            indexDebut = -1;
                        }
                    }
                }
            }
            LocalisationInfo.ecrireLog("+--> Traitement du dernier prpk");
            InfoTroncon dernierTroncon;
            Vector indicateurAbscisseFin;
            if(!sansSuivants) {
                dernierTroncon = (InfoTroncon)tableTronconsSuivants.get(tableTronconsSuivants.size()-1);
                indicateurAbscisseFin = dernierTroncon.getAbscissesReferentiel(7);
            }
            else {
                indicateurAbscisseFin = tronconSelectionne.getAbscissesReferentiel(7);
                dernierTroncon = tronconSelectionne;
            }
            // The end test compares abscissas exactly with the troncon length, whatever its
            // direction.
            double dernierNombre = dernierTroncon.getLongueur();
            if(indicateurAbscisseFin.size() != 0) {
                prpkTrouve = true;
            }
            else {
                prpkTrouve = false;
            }
            distancePrecedente = -1.0;
            int indexFin = -1;
            boolean prpkFinAFixer;
            InfoTroncon bonDernierTroncon;
            Vector referentielGeoFin;
            if(prpkTrouve) {
                LocalisationInfo.ecrireLog("+--> Le dernier troncon est prpk");
                LocalisationInfo.ecrireLog("+--> tronconfin "+dernierTroncon.getValeur(7));
                // This looks for the largest abscissa, stopping on one equal to dernierNombre.
                // Example with length 500 and "0;250;500": indexFin ends at 2, which is well placed.
                // With "0;250", indexFin is 1 and must be fixed.
                i = -1;
                estBienPlace = false;
                //recherche du prpk le plus à droite, arrêt si un prpk est à l'abscisse de fin
                while(!estBienPlace && (i < (indicateurAbscisseFin.size() - 1))) {
                    i++;
                    distance = Double.parseDouble((String)indicateurAbscisseFin.get(i));
                    LocalisationInfo.ecrireLog("+--> tmpDistance "+distance+" -- dist sel "+distancePrecedente);
                    if(distance > distancePrecedente) {
                        if(distance != dernierNombre) {
                            distancePrecedente = distance;
                            indexFin = i;
                        }
                        else {
                            indexFin = i;
                            estBienPlace = true;
                        }
                    }
                }
                LocalisationInfo.ecrireLog("+--> iloc "+indexFin);
                if(!estBienPlace) {
                    LocalisationInfo.ecrireLog("+--> Il y a un point sur le troncon de fin");
                    prpkFinAFixer = true;
                }
                else {
                    LocalisationInfo.ecrireLog("+--> La route a un point alertc bien place à la fin de la route");
                    prpkFinAFixer = false;
                }
                referentielGeoFin = dernierTroncon.getReferentiels(6);
                LocalisationInfo.ecrireLog("+--> Test");
                bonDernierTroncon = dernierTroncon;
            }
            else {
                LocalisationInfo.ecrireLog("+--> Le dernier troncon n'est pas prpk");
                taille = tableTronconsSuivants.size();
                InfoTroncon t1;
                //Parcours des troncons suivants jusqu'à trouver un troncon prpk
                if(taille > 1) {
                    // Indices taille-2 down to 0 are scanned; the last element is the last
                    // troncon, already checked.
                    k = taille - 1;
                    t1 = null;
                    while((k > 0) && (!prpkTrouve)) {
                        k--;
                        t1 = (InfoTroncon)tableTronconsSuivants.get(k);
                        indicateurAbscisseFin = t1.getAbscissesReferentiel(7);
                        if(indicateurAbscisseFin.size() != 0) {
                            prpkTrouve = true;
                        } else {
                            prpkTrouve = false;
                        }
                    }
                }
                else {
                    t1 = null;
                    prpkTrouve = false;
                }
                if(prpkTrouve) {
                    i = -1;
                    indexFin = -1;
                    while(i < (indicateurAbscisseFin.size() - 1))	{
                        i++;
                        distance = Double.parseDouble((String)indicateurAbscisseFin.get(i));
                        if(distance > distancePrecedente) {
                            indexFin = i;
                            distancePrecedente = distance;
                        }
                    }
                    referentielGeoFin = t1.getReferentiels(6);
                    LocalisationInfo.ecrireLog("!--> Le troncon contenant le prpk de fin a ete trouve apres "+t1.getIdgdf());
                    bonDernierTroncon = t1;
                    prpkFinAFixer = true;
                }
                else {
                    LocalisationInfo.ecrireLog("+--> Recherche si il y a un prpk sur le troncon selectionne ");
                    prpkTrouve = false;
                    // With no following troncons, the start troncon was already checked as the
                    // last troncon.
                    if(taille != 0) {
                        indicateurAbscisseFin = tronconSelectionne.getAbscissesReferentiel(7);
                        prpkTrouve = indicateurAbscisseFin.size() != 0;
                    }
                    if(prpkTrouve) {
                        LocalisationInfo.ecrireLog("+--> Recherche du prpk de fin sur le troncon selectionne "+indicateurAbscisseFin.size());
                        i = -1;
                        indexFin = -1;
                        while(i < (indicateurAbscisseFin.size() - 1)) {
                            i++;
                            distance = Double.parseDouble((String)indicateurAbscisseFin.get(i));
                            if(distance > distancePrecedente) {
                                indexFin = i;
                                distancePrecedente = distance;
                            }
                        }
                        LocalisationInfo.ecrireLog("+--> Indice "+indexFin+" -- "+distancePrecedente);
                        referentielGeoFin = tronconSelectionne.getReferentiels(6);
                        LocalisationInfo.ecrireLog("!--> Le troncon contenant le prpk de fin a ete trouve sur le troncon selectionne "+tronconSelectionne.getIdgdf());
                        bonDernierTroncon = tronconSelectionne;
                        prpkFinAFixer = true;
                    }
                    else { // trouver dans les troncons precedents
                        int taillePrecedents = tableTronconsPrecedents.size();
                        // Precedents are scanned from index 0 toward the route start, continuing
                        // the backward walk.
                        if(taillePrecedents > 0) {
                            bonDernierTroncon = null;
                            k = -1;
                            while((k < taillePrecedents-1) && (!prpkTrouve)) {
                                k++;
                                bonDernierTroncon = (InfoTroncon)tableTronconsPrecedents.get(k);
                                indicateurAbscisseFin = bonDernierTroncon.getAbscissesReferentiel(7);
                                if(indicateurAbscisseFin.size() != 0) {
                                    prpkTrouve = true;
                                }
                                else {
                                    prpkTrouve = false;
                                }
                            }
                            if(prpkTrouve) {
                                i = -1;
                                indexFin = -1;
                                while(i < (indicateurAbscisseFin.size() - 1)) {
                                    i++;
                                    distance = Double.parseDouble((String)indicateurAbscisseFin.get(i));
                                    if(distance > distancePrecedente) {
                                        indexFin = i;
                                        distancePrecedente = distance;
                                    }
                                }
                                referentielGeoFin = bonDernierTroncon.getReferentiels(6);
                                LocalisationInfo.ecrireLog("!--> Le troncon contenant le prpk de fin a ete trouve avant "+bonDernierTroncon.getIdgdf());
                                prpkFinAFixer = true;
                            }
                            else {
                                LocalisationInfo.ecrireLog("#--> ERREUR PRPK FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " +
                                        dernierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN PRPK");
                                referentielGeoFin = null;
                                bonDernierTroncon = null;
                                indicateurAbscisseFin = null;
                                prpkFinAFixer = false;
                                indexFin = -1;
                            }
                        }
                        else {
                            LocalisationInfo.ecrireLog("#--> ERREUR PRPK FIN ROUTE # IMPOSSIBLE DE METTRE A JOUR LE TRONCON POUR LA FIN DE ROUTE # " +
                                    dernierTroncon.getIdgdf()+" # LA ROUTE NE CONTIENT AUCUN PRPK");
                            referentielGeoFin = null;
                            bonDernierTroncon = null;
                            indicateurAbscisseFin = null;
                            prpkFinAFixer = false;
                            indexFin = -1;
                        }
                    }
                }
            }
            // Troncons are modified only when both a start and an end PR were found.
            if((indexDebut != -1) && (indexFin != -1)) {
                EntitePr prD = null;
                EntitePr prF = null;
                if(indexDebut != -1) {
                    try{
                        // A localisant that EntitePr cannot parse becomes an ErreurPR.
                        // traitementPrpk then logs it.
                        prD = new EntitePr((String)referentielGeoDebut.get(indexDebut));
                    }
                    catch(Exception ex) {
                        throw new ErreurPR("#--> ERREUR OBTENTION PRPK DEBUT # "+ex.toString());
                    }
                }
                if(indexFin != -1) {
                    try{
                        prF = new EntitePr((String)referentielGeoFin.get(indexFin));
                    }
                    catch(Exception ex){
                        throw new ErreurPR("#--> ERREUR OBTENTION PRPK FIN # "+ex.toString());
                    }
                }
                LocalisationInfo.ecrireLog("!--> Affichage des prpk de début et de fin de route avant ! "+prD+" --- "+prF);

                // An empty or missing PR at either end aborts with ErreurPR before any troncon is
                // written.
                if(prD == null || prD.estNulle() || prF == null || prF.estNulle() ) { throw new ErreurPR("#--> ERREUR PR # "+prD+" -- "+prF); }
                // The sens is read from the stored localisation, not from currentLoc. It was set
                // by gestionSensPrpk, which traitementPrpk runs first.
                boolean sensRoutePrpkOk = localisation.getSens().getSensRoutePrpkOk();
                String valeurDefaut = "0";
                // With the prpk sens equal to the route sens, the start point is always handled
                // and gets PR-1. The end point is handled only on a route à sens variable with
                // creationPrVirtuelFinRouteSensVariable set, and gets PR+1. In the opposite sens
                // the roles swap: the end always gets PR-1, and the start gets PR+1 only under the
                // same two conditions.
                if(sensRoutePrpkOk) {
                    LocalisationInfo.ecrireLog("!--> Le sens des prpk est le meme que celui de la route");
                    if(!prpkDebutAFixer) {
                        LocalisationInfo.ecrireLog("!--> Gestion debut de route prpk ok : PR "+prD+" bien place");
                    }
                    else {
                        //regarder le sens numérique du troncon
                        String valeurTroncon;
                        // The start of the first troncon is field 4 when it is inverse, and "0"
                        // otherwise.
                        if(premierTroncon.estInverse()) {
                            valeurTroncon = premierTroncon.getValeur(4);
                        }
                        else {
                            valeurTroncon = "0";
                        }
                        // When the start PR sits on the first troncon itself, a PR of 0 or less
                        // has its own abscissa moved to the start. Otherwise a second point
                        // numbered PR-1 is appended at the start and the original stays. Example:
                        // PR 12 at abscissa 80 keeps its place and a PR 11 is added at
                        // valeurTroncon.
                        if(premierTroncon.equals(bonPremierTroncon)) {
                            if(prD.getPr() <= 0) {
                                miseAJourDistancePrpk(premierTroncon, indexDebut, indicateurAbscisse, valeurTroncon);
                            }
                            else {
                                // prD is changed in place, so the log below and the written
                                // localisant show the new number.
                                prD.setPr(prD.getPr()-1);
                                indicateurAbscisse.add(valeurTroncon);
                                referentielGeoDebut.add(prD.toString());
                                miseAJourDistancePrpk(premierTroncon, indicateurAbscisse, referentielGeoDebut);
                            }
                        }
                        else {
                            // The PR was found on another troncon, so the first troncon's prpk
                            // abscissa list is empty here. A positive PR is written there as PR-1
                            // and the source keeps its point. A PR of 0 or less is removed from
                            // the source and written there as PR 0. Example: PR 5 found further on
                            // gives PR 4 on the first troncon.
                            if(prD.getPr() > 0) {
                                prD.setPr(prD.getPr()-1);
                            }
                            else {
                                // The PR is never written below 0, and the point leaves its source
                                // troncon, whose two lists are written back one shorter.
                                prD.setPr(0);
                                indicateurAbscisse.remove(indexDebut);
                                referentielGeoDebut.remove(indexDebut);
                                miseAJourDistancePrpk(bonPremierTroncon, indicateurAbscisse, referentielGeoDebut);
                            }
                            miseAJourDonneesPrpkTroncon(premierTroncon, prD.toString(), valeurTroncon);
                        }
                        LocalisationInfo.ecrireLog("!--> Le premier troncon a ete mis à jour - la gestion des prpk est désormais effective sur toute la route : PR "+prD);
                    }
                    // An end point is added only on routes à sens variable when
                    // creationPrVirtuelFinRouteSensVariable is set.
                    if(triRoute.estASensVariable() && LocalisationInfo.creationPrVirtuelFinRouteSensVariable) {
                        LocalisationInfo.ecrireLog("+--> Gestion des pr sur les routes à double sens prfin");
                        //regarder le sens numérique du troncon
                        String valeurTroncon = !dernierTroncon.estInverse() ? dernierTroncon.getValeur(4) : valeurDefaut;
                        // The end of the last troncon is field 4 in digitisation direction, and
                        // "0" when it is inverse.
                        if(!prpkFinAFixer) {
                            LocalisationInfo.ecrireLog("!--> Gestion fin de route prpk ok : PR "+prF+" bien place");
                        }
                        else {
                            if(dernierTroncon.equals(bonDernierTroncon)) {
                                LocalisationInfo.ecrireLog("+--> Dernier prpk sur troncon fin");
                                if(prF.getPr() <= 0) {
                                    miseAJourDistancePrpk(dernierTroncon, indexFin, indicateurAbscisseFin, valeurTroncon);
                                }
                                else {
                                    // In this sens the end point takes PR+1. Example: PR 20 on the
                                    // last troncon gains a PR 21 at its end.
                                    prF.setPr(prF.getPr()+1);
                                    indicateurAbscisseFin.add(valeurTroncon);
                                    referentielGeoFin.add(prF.toString());
                                    miseAJourDistancePrpk(dernierTroncon, indicateurAbscisseFin, referentielGeoFin);
                                }
                            }
                            else {
                                LocalisationInfo.ecrireLog("+--> Dernier prpk sur autre troncon");
                                if(prF.getPr() > 0) {
                                    prF.setPr(prF.getPr()+1);
                                }
                                else {
                                    prF.setPr(0);
                                    indicateurAbscisseFin.remove(indexFin);
                                    referentielGeoFin.remove(indexFin);
                                    miseAJourDistancePrpk(bonDernierTroncon, indicateurAbscisseFin, referentielGeoFin);
                                }
                                miseAJourDonneesPrpkTroncon(dernierTroncon, String.valueOf(prF), valeurTroncon);
                            }
                            LocalisationInfo.ecrireLog("!--> Le dernier troncon a ete mis à jour - la gestion des prpk est désormais effective sur toute la route : PR "+prF);
                        }
                    }
                }
                else {
                    // In the inverse sens the end is always handled, and its moved or added PR is
                    // decremented.
                    LocalisationInfo.ecrireLog("!--> Le sens des prpk est inverse a celui de la route");
                    //regarder le sens numérique du troncon
                    String valeurTroncon;
                    // The end of the last troncon is "0" when it is inverse, and field 4
                    // otherwise.
                    if(dernierTroncon.estInverse()) {
                        valeurTroncon = "0";
                    }
                    else {
                        valeurTroncon = dernierTroncon.getValeur(4);
                    }
                    if(!prpkFinAFixer) {
                        LocalisationInfo.ecrireLog("!--> Gestion fin de route prpk ok : PR "+prF+" bien place");
                    }
                    else {
                        if(dernierTroncon.equals(bonDernierTroncon)) {
                            LocalisationInfo.ecrireLog("+--> Dernier prpk sur troncon fin");
                            if(prF.getPr() <= 0) {
                                miseAJourDistancePrpk(dernierTroncon, indexFin, indicateurAbscisseFin, valeurTroncon);
                            }
                            else {
                                prF.setPr(prF.getPr()-1);
                                indicateurAbscisseFin.add(valeurTroncon);
                                referentielGeoFin.add(String.valueOf(prF));
                                miseAJourDistancePrpk(dernierTroncon, indicateurAbscisseFin, referentielGeoFin);
                            }
                        }
                        else {
                            LocalisationInfo.ecrireLog("+--> Dernier prpk sur autre troncon");
                            if(prF.getPr() > 0) {
                                prF.setPr(prF.getPr()-1);
                            }
                            else {
                                prF.setPr(0);
                                indicateurAbscisseFin.remove(indexFin);
                                referentielGeoFin.remove(indexFin);
                                miseAJourDistancePrpk(bonDernierTroncon, indicateurAbscisseFin, referentielGeoFin);
                            }
                            miseAJourDonneesPrpkTroncon(dernierTroncon, prF.toString(), valeurTroncon);
                        }
                        LocalisationInfo.ecrireLog("!--> Le dernier troncon a ete mis à jour - la gestion des prpk est désormais effective sur toute la route : PR "+prF);
                    }
                    // The start point is handled only on routes à sens variable with the same
                    // setting, and it takes PR+1.
                    if(triRoute.estASensVariable() && LocalisationInfo.creationPrVirtuelFinRouteSensVariable) {
                        LocalisationInfo.ecrireLog("+--> Gestion des pr sur les routes à double sens prdeb");
                        //regarder le sens numérique du troncon
                        String valeurTronconDebut = premierTroncon.estInverse() ? premierTroncon.getValeur(4) : valeurDefaut;
                        if(!prpkDebutAFixer) {
                            LocalisationInfo.ecrireLog("!--> Gestion debut de route prpk ok : PR "+prD+" bien place");
                        }
                        else {
                            if(premierTroncon.equals(bonPremierTroncon)) {
                                if(prD.getPr() <= 0) {
                                    miseAJourDistancePrpk(premierTroncon, indexDebut, indicateurAbscisse, valeurTronconDebut);
                                }
                                else {
                                    prD.setPr(prD.getPr()+1);
                                    indicateurAbscisse.add(valeurTronconDebut);
                                    referentielGeoDebut.add(prD.toString());
                                    miseAJourDistancePrpk(premierTroncon, indicateurAbscisse, referentielGeoDebut);
                                }
                            }
                            else {
                                if(prD.getPr() > 0) {
                                    prD.setPr(prD.getPr()+1);
                                }
                                else {
                                    prD.setPr(0);
                                    indicateurAbscisse.remove(indexDebut);
                                    referentielGeoDebut.remove(indexDebut);
                                    miseAJourDistancePrpk(bonPremierTroncon, indicateurAbscisse, referentielGeoDebut);
                                }
                                miseAJourDonneesPrpkTroncon(premierTroncon, prD.toString(), valeurTronconDebut);
                            }
                            LocalisationInfo.ecrireLog("!--> Le premier troncon a ete mis à jour - la gestion des prpk est désormais effective sur toute la route : PR "+prD);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gestion du sens de déroulement du réseau vis à vis du référentiel prpk.
     * @param route objet de dérulement de la localisation.
     * @throws ErreurPR.
     */
    public void gestionSensPrpk(TriRoute route) throws ErreurPR {
        // This finds a PR before and a PR after the route positioning and derives the prpk sens
        // from that pair. A route with a single PR is compared against its first positioning. Any
        // failure clears estRoutePrpk and throws ErreurPR. A null route changes nothing.
        LocalisantPr prPrecedent;
        LocalisantPr prSuivant;
        LocalisationInfo.ecrireLog("+--> Gestion du sens pr");
        if(route != null) {
            //Recherche du localisant pr précedent.
            LocalisationInfo.ecrireLog("+--> Recherche du pr precedent");
            prPrecedent = GestionPr.getPrPrecedent(route);
            // With no previous PR, the first following PR takes its place, and the next one is
            // searched from that PR's position.
            if(prPrecedent == null) {
                LocalisationInfo.ecrireLog("+--> Aucun pr precedent trouve");
                //Alors le premier pr suivant sera le point sélectionné.
                prPrecedent = GestionPr.getPrSuivant(route);
                //Si le localisant pr n'est pas vide.
                if(prPrecedent != null) {
                    LocalisationInfo.ecrireLog("+--> Recherche position pr suivant "+prPrecedent);
                    //Alors recherche du premier pr suivant
                    prSuivant = GestionPr.getPrSuivant(route, Recherche.getPositionAtPR(route, prPrecedent), prPrecedent);
                }
                else {
                    prSuivant = null;
                }
            }
            else {
                //Alors recherche du premier pr suivant
                LocalisationInfo.ecrireLog("+--> Recherche du pr suivant");
                // With no following PR, the PR already found becomes the following one, and the PR
                // before it is searched from its position.
                prSuivant = GestionPr.getPrSuivant(route, route.getGeoPositionnement(), prPrecedent );
                //Si le localisant est vide
                if(prSuivant == null) {
                    //Alors le pr trouvé devient le suivant et on recherche le pr qui le précède.
                    prSuivant = prPrecedent;
                    prPrecedent = GestionPr.getPrPrecedent(route, Recherche.getPositionAtPR(route, prPrecedent), prPrecedent);
                }
            }
            LocalisationInfo.ecrireLog("+--> Affichage test "+prPrecedent+" -- "+prSuivant+" -- ");
            // This is the text logged when the sens is true.
            String sensPr = "POSITIF";
            //Si les deux localisants sont renseignés.
            if((prPrecedent != null && (!prPrecedent.estNulle())) && (prSuivant != null && (!prSuivant.estNulle()))) {
                LocalisationInfo.ecrireLog("+--> Affichage pr "+prPrecedent.toString()+" -- "+prSuivant.toString());
                try {
                    //Alors le sens du chainage de la structure est déterminé par la classe GestionPR.
                    localisation.getSens().setSensRoutePrpkOk(GestionPr.getSensPr(prPrecedent, prSuivant));
                }
                catch(ErreurPR ex) {
                    localisation.setEstRoutePrpk(false);
                    throw(ex);
                }
                LocalisationInfo.ecrireLogInfo("LE SENS DES PR EST "+
                        (localisation.getSens().getSensRoutePrpkOk() ? sensPr : "NEGATIF"));
            }
            else {
                //Cas d'une route avec un seul localisant pr
                if (route.getNbPr() == 1){
                    // With exactly one PR, the sens is whether the route's first positioning lies
                    // before that PR's position on its troncon. Any exception in this case becomes
                    // ErreurPR.
                    try {
                        // When the tri has a PR at the start or end, the first positioning is
                        // passed explicitly.
                        if (localisation.getTri().aPrDebut() || localisation.getTri().aPrFin()){
                            localisation.getSens().setSensRoutePrpkOk(localisation.getTri().estAvant(localisation.getTri().getPremierPositionnement(), localisation.getTri().getPremierTronconPr().getPositionnement(route.getPrMin())));
                        }
                        else{
                            localisation.getSens().setSensRoutePrpkOk(localisation.getTri().estAvant(localisation.getTri().getPremierTronconPr().getPositionnement(route.getPrMin())));
                        }
                        LocalisationInfo.ecrireLogInfo("LE SENS DES PR EST INDEFINISSABLE IL SERA DONC LE MEME QUE LE SENS DE CHAINAGE"+
                                (localisation.getSens().getSensRoutePrpkOk() ? sensPr : "NEGATIF"));
                    }
                    catch (Exception e) {
                        localisation.setEstRoutePrpk(false);
                        throw new ErreurPR("#--> ERREUR SENS PR - ROUTE A 1 SEUL PR NON LOCALISABLE");
                    }
                }
                //Sinon le sens des pr ne peut pas être déterminé, l'objet n'est pas localisable en prpk.
                else{
                    // With no PR pair and not exactly one PR, the prpk sens cannot be set.
                    localisation.setEstRoutePrpk(false);
                    throw new ErreurPR("#--> ERREUR SENS PR");
                }
            }
            // This is reached only after one of the branches above set the sens, since every
            // failure path throws first.
            localisation.setEstRoutePrpk(true);
        }
    }

    /**
     * Gestion du sens de déroulement du réseau vis à vis du référentiel alertc.
     * @param route objet de déroulesment de la localisation.
     * @throws ErreurAlertc.
     */
    public void gestionSensAlertc(TriRoute route) throws ErreurAlertc {
        // This needs an alertc point before and one after the route positioning. Unlike prpk there
        // is no fallback: either missing or empty clears estRouteAlertc and throws ErreurAlertc.
        LocalisantAlertc alertcPrecedent;
        LocalisantAlertc alertcSuivant;
        LocalisationInfo.ecrireLog("+--> Gestion du sens alertc");
        if(route != null){
            //Recherche du localisant alertc précedent.
            LocalisationInfo.ecrireLog("+--> Recherche du point alertc precedent");
            // The previous point is searched with getAlertcMax as the third argument; the
            // following one is searched from it.
            alertcPrecedent = GestionAlertc.getAlertcPrecedent(route, route.getGeoPositionnement(), route.getAlertcMax());
            if(alertcPrecedent != null) {
                //Alors recherche du premier localisant alertc suivant
                LocalisationInfo.ecrireLog("+--> Recherche du point alertc suivant");
                alertcSuivant = GestionAlertc.getAlertcSuivant(route, route.getGeoPositionnement(), alertcPrecedent);
            }
            else {
                alertcSuivant = null;
            }
            LocalisationInfo.ecrireLog("+--> Affichage test "+alertcPrecedent+" -- "+alertcSuivant+" -- ");
            //Si l'un ou l'autre des localisant est vide.
            if((alertcPrecedent == null || (alertcPrecedent.estVide())) || (alertcSuivant == null || (alertcSuivant.estVide()))) {
                localisation.setEstRouteAlertc(false);
                throw new ErreurAlertc("#--> ERREUR SENS ALERTC");
            }
            else {
                LocalisationInfo.ecrireLog("+--> Affichage alertc "+alertcPrecedent.toString()+" -- "+alertcSuivant.toString());
                try {
                    //Alors le sens du chainage de la structure est déterminé par la classe GestionAlertc.
                    localisation.getSens().setSensRouteAlertcOk(GestionAlertc.getSensAlertc(alertcPrecedent, alertcSuivant));
                }
                catch(ErreurAlertc ex) {
                    localisation.setEstRouteAlertc(false);
                    throw(ex);
                }
                LocalisationInfo.ecrireLogInfo("LE SENS DES POINTS ALERTC EST "+
                        (localisation.getSens().getSensRouteAlertcOk() ? "POSITIF" : "NEGATIF"));
            }
            // This is reached only when both points were found and getSensAlertc did not throw.
            localisation.setEstRouteAlertc(true);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------- Outils ---------------------------------------------
    // ---------------------------------------------------------------------------------------------

    /**
     * Redéfinit les localisants et distances alertc d'un troncon.
     * @param troncon InfoTroncon à mettre à jour.
     * @param localisant valeur du localisant alertc à insérer.
     * @param distance valeur de la distance alertc à insérer.
     */
    private void miseAJourDonneesAlertcTroncon(InfoTroncon troncon, String localisant, String distance) {
        // getValeurs is changed in place. Field 9 takes the distances and field 8 the localisants,
        // each as one ';'-joined string. Both go through modifier with the
        // appliquerChangementFinRoute setting.
        String[]valeurs = troncon.getValeurs();
        LocalisationInfo.ecrireLog("+--> Distance alertc -- "+valeurs[9]+" *** "+distance);
        LocalisationInfo.ecrireLog("+--> Localisant alertc -- "+valeurs[8]+" *** "+localisant);
        LocalisationInfo.ecrireLog("+--> Num troncon -- "+troncon.getNum());
        valeurs[9] = distance;
        valeurs[8] = localisant;
        troncon.modifier(valeurs, LocalisationInfo.appliquerChangementFinRoute);
    }

    /**
     * Mise à jour seulement de la distance alertc d'un troncon.
     * @param troncon InfoTroncon à mettre à jour.
     * @param distance String de la distance alertc
     */
    private void miseAJourDonneesAlertcTroncon(InfoTroncon troncon, String distance) {
        // Only field 9 changes; the localisants in field 8 are left as they are.
        String[]valeurs = troncon.getValeurs();
        LocalisationInfo.ecrireLog("+--> Distance alertc -- "+valeurs[9]+" *** "+distance);
        valeurs[9] = distance;
        troncon.modifier(valeurs, LocalisationInfo.appliquerChangementFinRoute);
        LocalisationInfo.ecrireLog("+--> Troncon mis à jour");
    }

    /**
     * Modifie une abscisse alertc d'un troncon.
     * @param troncon InfoTroncon contenu à modifier.
     * @param index rang de l'abscisse modifiée dans le vecteur d'abscisses.
     * @param abscisses Vector des abscisses alertc.
     * @param valeur String correspondant à la nouvelle valeur d'abscisse alertc.
     * @return distances alertc du troncon.
     */
    private String miseAJourDistanceAlertc(InfoTroncon troncon, int index, Vector abscisses, String valeur) {
        // This changes the caller's vector at index and writes it back joined by ';'. Example:
        // "120;0;40" with index 0 and "0" gives "0;0;40". An empty vector writes an empty string
        // and ignores index.
        String info = "";
        if(abscisses.size() != 0) {
            abscisses.setElementAt(valeur,index);
            for(int i = 0; i < abscisses.size() - 1; i++) {
                info += (String)abscisses.get(i)+";";
            }
            info += (String)abscisses.get(abscisses.size()-1);
        }
        miseAJourDonneesAlertcTroncon(troncon, info);
        return info;
    }

    /**
     * Modifie les valeurs alertc d'un troncon.
     * @param troncon InfoTroncon contenu à modifier.
     * @param donneesAlertc Vector des distances alertc.
     * @param localisants Vector des localisants alertc.
     * @return distances alertc du troncon.
     */
    private String miseAJourDistanceAlertc(InfoTroncon troncon, Vector donneesAlertc, Vector localisants) {
        // Both vectors must have the same length, since localisants are read at the indices of
        // donneesAlertc. Example: distances 10 and 40 give "10;40". Empty vectors empty both
        // fields.
        String info = "";
        String infoLocalisants = "";
        if(donneesAlertc.size() != 0) {
            for(int i = 0; i < donneesAlertc.size() - 1; i++) {
                info += ((String)donneesAlertc.get(i))+";";
                infoLocalisants += ((String)localisants.get(i))+";";
            }
            info += (String)donneesAlertc.get(donneesAlertc.size()-1);
            infoLocalisants += (String)localisants.get(localisants.size()-1);
        }
        miseAJourDonneesAlertcTroncon(troncon, infoLocalisants, info);
        return info;
    }

    /**
     * Redéfinit les localisants et distances prpk d'un troncon.
     * @param troncon InfoTroncon à mettre à jour.
     * @param localisant valeur du localisant prpk à insérer.
     * @param distance valeur de la distance prpk à insérer.
     */
    private void miseAJourDonneesPrpkTroncon(InfoTroncon troncon, String localisant, String distance) {
        // Field 7 takes the prpk distances and field 6 the localisants, replacing any previous
        // values of both.
        String[]valeurs = troncon.getValeurs();
        LocalisationInfo.ecrireLog("+--> Distance prpk -- "+valeurs[7]+" *** "+distance);
        LocalisationInfo.ecrireLog("+--> Localisant prpk -- "+valeurs[6]+" *** "+localisant);
        valeurs[7] = distance;
        valeurs[6] = localisant;
        LocalisationInfo.ecrireLogDebug("+--> Idgdf "+troncon.getIdgdf());
        troncon.modifier(valeurs, LocalisationInfo.appliquerChangementFinRoute);
    }

    /**
     * Mise à jour seulement de la distance prpk d'un troncon.
     * @param troncon InfoTroncon à mettre à jour.
     * @param distance String de la distance prpk
     */
    private void miseAJourDonneesPrpkTroncon(InfoTroncon troncon, String distance) {
        // Only field 7 changes.
        String[]valeurs = troncon.getValeurs();
        LocalisationInfo.ecrireLog("+--> Distance alertc -- "+valeurs[7]+" *** "+distance);
        valeurs[7] = distance;
        troncon.modifier(valeurs, LocalisationInfo.appliquerChangementFinRoute);
        LocalisationInfo.ecrireLog("+--> Troncon mis à jour");
    }

    /**
     * Modifie une abscisse prpk d'un troncon.
     * @param troncon InfoTroncon contenu à modifier.
     * @param index rang de l'abscisse modifiée dans le vecteur d'abscisses.
     * @param abscisses Vector des abscisses prpk.
     * @param valeur String correspondant à la nouvelle valeur d'abscisse prpk.
     * @return distances prpk du troncon.
     */
    private String miseAJourDistancePrpk(InfoTroncon troncon, int index, Vector abscisses, String valeur) {
        // This is the prpk counterpart of the alertc version and changes the caller's vector at
        // index. An empty vector writes an empty distance field.
        String info = "";
        if(abscisses.size() != 0) {
            abscisses.setElementAt(valeur,index);
            for(int i = 0; i < abscisses.size() - 1; i++) {
                info += (String)abscisses.get(i)+";";
            }
            info += (String)abscisses.get(abscisses.size()-1);
        }
        miseAJourDonneesPrpkTroncon(troncon, info);
        return info;
    }

    /**
     * Modifie une abscisse et un localisant prpk d'un troncon.
     * @param troncon InfoTroncon contenu à modifier.
     * @param index rang de l'abscisse et du localisant modifiés.
     * @param abscisses Vector des abscisses prpk.
     * @param valeur String correspondant à la nouvelle valeur d'abscisse prpk.
     * @param localisants Vector des localisants prpk.
     * @param l_valeur String correspondant à la nouvelle valeur de localisant prpk.
     * @return distances prpk du troncon.
     */
    private String miseAJourDistancePrpk(InfoTroncon troncon, int index, Vector abscisses, String valeur, Vector localisants, String l_valeur) {
        // The abscissa and the localisant change at the same index in their own vectors. Each list
        // is written even when the other is empty.
        String info;
        if(abscisses.size() != 0) {
            abscisses.setElementAt(valeur,index);
            info = "";
            for(int i = 0; i < abscisses.size() - 1; i++) {
                info += (String)abscisses.get(i)+";";
            }
            info += (String)abscisses.get(abscisses.size()-1);
        }
        else {
            info = "";
        }
        String infoLocalisants = "";
        if(localisants.size() != 0) {
            localisants.setElementAt(l_valeur,index);
            for(int i = 0; i < localisants.size() - 1; i++) {
                infoLocalisants += (String)localisants.get(i)+";";
            }
            infoLocalisants += (String)localisants.get(localisants.size()-1);
        }
        miseAJourDonneesPrpkTroncon(troncon, infoLocalisants, info);
        return info;
    }

    /**
     * Modifie les valeurs prpk d'un troncon.
     * @param troncon InfoTroncon contenu à modifier.
     * @param donneesPrpk Vector des distances prpk.
     * @param localisants Vector des localisants prpk.
     * @return distances prpk du troncon.
     */
    private String miseAJourDistancePrpk(InfoTroncon troncon, Vector donneesPrpk, Vector localisants) {
        // This requires parallel vectors of equal length. Example: "0;250" with two localisants
        // writes both fields; empty vectors empty both fields.
        String info = "";
        String infoLocalisants = "";
        if(donneesPrpk.size() != 0) {
            for(int i = 0; i < donneesPrpk.size() - 1; i++) {
                info += ((String)donneesPrpk.get(i))+";";
                infoLocalisants += ((String)localisants.get(i))+";";
            }
            info += (String)donneesPrpk.get(donneesPrpk.size()-1);
            infoLocalisants += (String)localisants.get(localisants.size()-1);
        }
        miseAJourDonneesPrpkTroncon(troncon, infoLocalisants, info);
        return info;
    }

    /**
     * Retourne une valeur de localisant extraite d'une chaine de données.
     * @param donnees String correspondant à la chaine de localisant.
     * @param indice entier correspondant à la ligne à extraire.
     * @return le localisant à l'indice indiqué en entrée si le localisant existe, une chaine de caractère vide sinon.
     */
    private String getLocalisantAtIndex(String donnees, int indice) {
        // This returns an empty string for -1, the "not found" index used by the searches, and for
        // any index past the end.
        Vector valeurs = LocalisationInfo.recupDonneesLocalisation(donnees);
        if(indice >= valeurs.size() || indice == -1) {
            return "";
        }
        else {
            return (String)valeurs.get(indice);
        }
    }
}
